/*
 * Carries the optional inputs of a payment method listing request; every field defaults to null,
 * so callers name only those they set.
 */
package payments.zomato.paymentkit.paymentszomato.model

import java.io.Serializable

/**
 * Three fields, mandateRegistration, showWarningBanner and paymentFlag, are nullable Ints rather
 * than strings, so null is their only unset value.
 */
open class PaymentMethodRequest(
    val amount: String? = null,
    val cityId: String? = null,
    val phone: String? = null,
    val subscriptionSupport: String? = null,
    val userData: String? = null,
    val additionalParams: String? = null,
    val priceText: String? = null,
    val email: String? = null,
    val onlinePaymentsFlag: String? = null,
    val businessS2SFeatures: List<String>? = null,
    val mandateRegistration: Int? = null,
    val showWarningBanner: Int? = null,
    val customerId: String? = null,
    val paymentAmount: String? = null,
    val paymentAmountTag: String? = null,
    val orderSubTitle: String? = null,
    val sourceTag: String? = null,
    val paymentFlag: Int? = null,
    val orderId: String? = null
) : Serializable
