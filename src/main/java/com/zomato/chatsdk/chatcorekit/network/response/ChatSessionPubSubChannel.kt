package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A chat session as the server describes it: its status, conversation and session ids, and the
 * feedback to ask for when the session ends.
 */
class ChatSessionPubSubChannel(
    @SerializedName("status")
    @Expose
    private val status: String? = null,
    @SerializedName("conversation_id")
    @Expose
    private val conversationId: String? = null,
    @SerializedName("session_id")
    @Expose
    private val sessionId: String? = null,
    @SerializedName("feedback")
    @Expose
    val feedback: Feedback? = null
) : Serializable {
    fun getStatus(): String? = status

    fun getConversationId(): String? = conversationId

    fun getSessionId(): String? = sessionId
}
