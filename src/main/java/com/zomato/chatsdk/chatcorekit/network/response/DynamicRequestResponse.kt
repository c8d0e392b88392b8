package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Answer to a "request" action: new messages to show, actions to run, and the session when it
 * changed.
 */
data class DynamicRequestResponse(
    @SerializedName("messages")
    @Expose
    val messages: List<MessageBody>? = null,
    @SerializedName("actions")
    @Expose
    val actions: List<ChatBaseAction>? = null,
    @SerializedName("session")
    @Expose
    val session: ChatSessionPubSubChannel? = null
) : Serializable
