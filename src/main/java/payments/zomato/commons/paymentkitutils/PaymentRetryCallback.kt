package payments.zomato.commons.paymentkitutils

/**
 * Told when a payment made again after a failure starts and how it ended. [onResult] is what the payment
 * kit calls; by default it hands the outcome on, as a [PaymentCompleteEvent], to [onCompleted] and
 * [onPaymentCompleted], so a page overrides whichever one it uses.
 */
interface PaymentRetryCallback {
    fun onStart()

    fun onResult(event: PaymentEvent) {
        val completeEvent = when (event) {
            is PaymentEvent.PaymentSuccessEvent -> PaymentCompleteEvent.PaymentSuccessEvent
            is PaymentEvent.PaymentFailureEvent -> PaymentCompleteEvent.PaymentFailureEvent
            is PaymentEvent.PaymentRetryEvent -> PaymentCompleteEvent.PaymentRetryEvent(event.retryRequest)
            is PaymentEvent.PaymentIntentEvent -> PaymentCompleteEvent.PaymentIntentEvent(event.intent)
        }
        onCompleted(completeEvent)
        onPaymentCompleted(completeEvent)
    }

    fun onCompleted(completeInfo: PaymentCompleteEvent) {}

    fun onPaymentCompleted(paymentCompletedInfo: PaymentCompleteEvent) {}
}
