package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Answer to submitted feedback: whether it was taken, and the session after it.
 */
data class SubmitCSATResponse(
    @SerializedName("success")
    @Expose
    val success: Boolean? = null,
    @SerializedName("session")
    @Expose
    val session: ChatSessionPubSubChannel? = null
) : Serializable {
    /** Same as [session]. */
    val sessionInfo: ChatSessionPubSubChannel?
        get() = session
}
