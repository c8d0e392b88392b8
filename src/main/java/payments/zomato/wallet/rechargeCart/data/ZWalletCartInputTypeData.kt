package payments.zomato.wallet.rechargeCart.data

import java.io.Serializable

/**
 * What the amount field of the wallet recharge cart shows: the [amount] entered or picked from a pill, its
 * [text] as displayed, and the currency [prefix] the text starts with. Built on the device.
 */
data class ZWalletCartInputTypeData(
    var amount: Float? = null,
    var text: String? = null,
    val prefix: String? = null
) : Serializable
