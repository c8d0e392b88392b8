package com.library.zomato.commonskit.phoneverification.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The server's answer to a phone verification step: [status] 1 means the number is verified (any
 * other value means a code was sent), [message] is shown to the user, and [failureType] 1 marks a
 * failure the screen handles itself.
 */
open class BaseVerificationResponse(
    @Expose @SerializedName("status") val status: Int? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("failure_type") val failureType: Int? = null
) : Serializable {
    /** The id of this verification request, sent back with the code the user enters. */
    @Expose @SerializedName("verification_request_id")
    val requestId: Int = 0

    /** The code the server sent, when it gives it back (e.g. for auto-fill). */
    @Expose @SerializedName("code")
    val code: String? = null
}
