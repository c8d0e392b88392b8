package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What is sent along when an issue (a chat) is started or restarted: the context the host app
 * opened the chat with.
 */
data class IssueMetaData(
    @SerializedName("conversation_context")
    @Expose
    val conversationContext: String? = null
) : Serializable
