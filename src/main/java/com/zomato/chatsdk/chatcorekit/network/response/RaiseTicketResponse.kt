package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Answer to raising a ticket from the new-ticket form: the conversation opened for it. A missing
 * conversation id means no conversation was opened.
 */
class RaiseTicketResponse(
    @SerializedName("conversation_id")
    @Expose
    private val conversationId: String? = null
) : Serializable {
    fun getConversationId(): String? = conversationId
}
