package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Answer to a sent message: whether it was taken, its server id and time, the message as stored, and the session.
 */
data class SendMessageResponse(
    @SerializedName("success")
    @Expose
    val success: Boolean? = null,
    @SerializedName("internalMessageId")
    @Expose
    val internalMessageId: String? = null,
    @SerializedName("timestamp")
    @Expose
    val timestamp: Long? = null,
    @SerializedName("message")
    @Expose
    val message: MessageBody? = null,
    @SerializedName("session")
    @Expose
    val session: ChatSessionPubSubChannel? = null
) : Serializable
