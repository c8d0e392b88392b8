package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Answer to a callback request (restart, end, cancel, or a poll of its state): whether it went
 * through, a message for the user, and the callback state that follows, when the server sends it.
 */
data class CallbackActionResponse(
    @SerializedName("status")
    @Expose
    val status: String? = null,
    @SerializedName("message")
    @Expose
    val message: String? = null,
    @SerializedName("callback_session")
    @Expose
    val callbackSession: CallbackSession? = null
) : Serializable {
    /** Anything but an explicit "failed" counts as done, since the HTTP call itself succeeded. */
    fun isSuccess(): Boolean = status != "failed"
}
