package payments.zomato.paymentkit.basePaymentHelper

import java.io.Serializable

/**
 * What a cart's payment row shows for the instrument it pays with: its icon, its name, the line
 * under it, and a right-hand line with its colour (e.g. the wallet balance), the last two optional.
 */
data class PaymentMethodData(
    val imageUrl: String,
    val title: String,
    val subtitle: String,
    val rightSubtitle: String? = null,
    val rightSubtitleColor: String? = null
) : Serializable
