package payments.zomato.paymentkit.paymentszomato.model

import java.io.Serializable

/**
 * Asks for the payment methods a promo can be paid with: the usual payment methods request, and the promo
 * (as the server sent it) that the chosen method is handed back with.
 */
data class PromoBasedPaymentMethodRequest(
    val paymentMethodRequest: PaymentMethodRequest,
    val promoData: String? = null
) : Serializable
