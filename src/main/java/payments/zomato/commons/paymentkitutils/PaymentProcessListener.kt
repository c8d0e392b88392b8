package payments.zomato.commons.paymentkitutils

/**
 * Told when a payment request starts and how it ended. [onPaymentComplete] is what the payment kit calls;
 * by default it hands the result on to [onPaymentStatus] and [onPaymentStatusResult], so a page overrides
 * whichever one it uses.
 */
interface PaymentProcessListener {
    fun onStart()

    fun onPaymentComplete(result: PaymentCompleteStatusResult) {
        onPaymentStatus(result)
        onPaymentStatusResult(result)
    }

    fun onPaymentStatus(paymentCompleteStatusResult: PaymentCompleteStatusResult) {}

    fun onPaymentStatusResult(paymentCompleteStatusResult: PaymentCompleteStatusResult?) {}
}
