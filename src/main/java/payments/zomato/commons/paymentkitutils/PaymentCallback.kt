package payments.zomato.commons.paymentkitutils

import payments.zomato.commons.model.DefaultPaymentDetails
import payments.zomato.commons.model.PaymentResult

/**
 * Told when the user's default payment method is being fetched and what came of it. [onSuccess] and
 * [onFailure] are what the payment kit calls; by default they hand the outcome on as a [PaymentResult]
 * ([onResult], [onPaymentResult]) or as a failure ([onPaymentFailed]), so a page overrides the ones it uses.
 */
interface PaymentCallback {
    fun onStart()

    fun onSuccess(details: DefaultPaymentDetails) {
        val result = PaymentResult(details.paymentInstrument, details.zomatoCreditsInfo)
        onResult(result)
        onPaymentResult(result)
    }

    fun onFailure() {
        onPaymentFailed()
    }

    fun onResult(result: PaymentResult) {}

    fun onPaymentResult(paymentResult: PaymentResult?) {}

    fun onPaymentFailed() {}
}
