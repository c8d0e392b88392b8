package payments.zomato.wallet.rechargeCart.data

import java.io.Serializable

/** One amount range of a wallet recharge cart ("ranges"). */
class ZWalletCartRangeItemData : Serializable
