package payments.zomato.commons.paymentkitutils

import java.io.Serializable

/** A failed payment that may be paid again: its transaction track id and the message the server gave. */
data class RetryPaymentRequest(
    val txnTrackId: String?,
    val message: String?
) : Serializable {
    /** Same as [txnTrackId]. */
    val trackId: String?
        get() = txnTrackId
}
