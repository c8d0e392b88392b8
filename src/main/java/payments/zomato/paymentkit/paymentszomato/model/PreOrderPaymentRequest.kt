package payments.zomato.paymentkit.paymentszomato.model

import java.io.Serializable

/**
 * What is known of a payment before its order is placed: the [amount] and the user's and address details a
 * payment method may need. Only the amount is required.
 */
data class PreOrderPaymentRequest(
    val amount: String,
    val phone: String? = null,
    val cityId: String? = null,
    val address: String? = null,
    val cityName: String? = null,
    val promoCode: String? = null,
    val email: String? = null,
    val resCFT: String? = null,
    val credits: String? = null,
    val customerId: String? = null,
    val gatewayInfo: String? = null,
    val mandateRegistration: Int? = null,
    val mandateConfig: String? = null,
    val isNoCvvFlow: Boolean? = null
) : Serializable
