package com.library.zomato.commonskit.phoneverification.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The answer to asking for a verification code: whether it was sent ([isSuccess], from the
 * "status" text), the message to show when it was not, and the id of the sent message.
 */
open class OtpResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("message_uuid") val messageUuid: String? = null
) : Serializable {
    val isSuccess: Boolean
        get() = "success".equals(status, ignoreCase = true)
}
