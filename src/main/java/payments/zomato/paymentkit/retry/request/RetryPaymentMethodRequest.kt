/*
 * Bundles the instrument in use, the payment-methods request and an optional retry request into
 * one Serializable value, so it can be passed in an Intent or Bundle.
 */
package payments.zomato.paymentkit.retry.request

import java.io.Serializable
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.RetryPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest

open class RetryPaymentMethodRequest(val currentPaymentInstrument: PaymentInstrument,
                                val paymentMethodRequest: PaymentMethodRequest,
                                val retryPaymentRequest: RetryPaymentRequest? = null) : Serializable
