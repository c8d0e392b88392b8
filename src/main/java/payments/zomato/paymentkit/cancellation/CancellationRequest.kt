package payments.zomato.paymentkit.cancellation

import java.io.Serializable

/** Asks the payments server to cancel the payment [trackId], for [reason] (e.g. "user_cancellation"). */
data class CancellationRequest(
    val trackId: String?,
    val reason: String,
) : Serializable
