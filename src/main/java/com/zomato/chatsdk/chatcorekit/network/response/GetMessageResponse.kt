package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Messages of a conversation, with the actions to run and the current session.
 */
data class GetMessageResponse(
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
