package payments.zomato.commons.paymentkitutils

import android.content.Intent

/**
 * What came of a payment, as a page that paid again after a failure is told it: paid, failed, to be retried, or to be completed on another screen.
 */
sealed class PaymentCompleteEvent {
    /** The payment went through. */
    object PaymentSuccessEvent : PaymentCompleteEvent()

    /** The payment could not be made. */
    object PaymentFailureEvent : PaymentCompleteEvent()

    /** The payment failed in a way that may be paid again with [retryRequest]. */
    data class PaymentRetryEvent(val retryRequest: RetryPaymentRequest) : PaymentCompleteEvent()

    /** The payment is pending; [intent] opens the screen that completes it. */
    data class PaymentIntentEvent(val intent: Intent) : PaymentCompleteEvent()
}
