package payments.zomato.commons.paymentkitutils

import java.io.Serializable

/** The user's credits wallet as a cart shows it: balance, its currency, the balance as displayed and the label. */
data class ZomatoCreditsInfo(
    val balance: String? = null,
    val currency: String? = null,
    val balanceDisplay: String? = null,
    val displayText: String? = null
) : Serializable
