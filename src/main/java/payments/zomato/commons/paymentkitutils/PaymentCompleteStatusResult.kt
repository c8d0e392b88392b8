package payments.zomato.commons.paymentkitutils

import android.content.Intent

/**
 * The outcome of a payment: its status, the message to show when it failed, and for a pending payment the
 * screen (intent) that completes it.
 */
class PaymentCompleteStatusResult @JvmOverloads constructor(
    val paymentCompleteStatus: PaymentCompleteStatus,
    val failureMessage: String? = null,
    val intent: Intent? = null
) {
    /** Same as [paymentCompleteStatus]. */
    val status: PaymentCompleteStatus
        get() = paymentCompleteStatus

    /** Same as [failureMessage]. */
    val message: String?
        get() = failureMessage
}
