package payments.zomato.paymentkit.common

import com.google.gson.reflect.TypeToken
import payments.zomato.paymentkit.wallets.ZWallet

/**
 * The type the payload of the payment page's wallet actions is read as: the wallet ([ZWallet]), for the screen
 * that runs the action to read.
 */
class WalletActionTypeToken : TypeToken<ZWallet>()
