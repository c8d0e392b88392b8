/*
 * Carries the optional inputs of a default payment method request; nearly all are nullable
 * strings, with one list of feature names, and each defaults to null.
 */
package payments.zomato.paymentkit.paymentszomato.model

import java.io.Serializable

/**
 * Serializable, so instances can be written with Java serialization; open, so subclasses may add
 * fields.
 */
open class DefaultPaymentMethodRequest(
    val amount: String? = null,
    val onlinePaymentsFlag: String? = null,
    val paymentMethodId: String? = null,
    val paymentMethodType: String? = null,
    val criteria: String? = null,
    val phone: String? = null,
    val forceActiveCheck: String? = null,
    val creditsUsed: String? = null,
    val cityId: String? = null,
    val additionalParams: String? = null,
    val businessS2SFeatures: List<String>? = null,
    val paymentAmount: String? = null,
    val paymentSourceTag: String? = null,
    val constantPaymentMethodId: String? = null,
    val customerId: String? = null,
    val isDefault: String? = null,
    val paymentAmountTag: String? = null,
) : Serializable
