package payments.zomato.wallet.rechargeCart.data

import java.io.Serializable

/** The server's setup of the amount text field of the wallet recharge cart ("text_field"). */
class ZWalletCartInputTextData : Serializable
