package payments.zomato.commons.paymentkitutils

import android.content.Intent

/**
 * What came of a payment that was made again after a failure, as the payment kit reports it to a [PaymentRetryCallback].
 */
sealed class PaymentEvent {
    /** The payment went through. */
    object PaymentSuccessEvent : PaymentEvent()

    /** The payment could not be made. */
    object PaymentFailureEvent : PaymentEvent()

    /** The payment failed in a way that may be paid again with [retryRequest]. */
    data class PaymentRetryEvent(val retryRequest: RetryPaymentRequest) : PaymentEvent()

    /** The payment is pending; [intent] opens the screen that completes it. */
    data class PaymentIntentEvent(val intent: Intent) : PaymentEvent()
}
