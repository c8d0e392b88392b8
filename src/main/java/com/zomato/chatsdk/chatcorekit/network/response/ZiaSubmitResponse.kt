package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Answer to an answer sent to the bot: the stored message's id and time, actions to run, and the
 * bot's reply messages, and the session as it stands after the answer.
 */
data class ZiaSubmitResponse(
    @SerializedName("internalMessageId")
    @Expose
    val internalMessageId: String? = null,
    @SerializedName("timestamp")
    @Expose
    val timestamp: Long? = null,
    @SerializedName("actions")
    @Expose
    val actions: List<ChatBaseAction>? = null,
    @SerializedName("botConversationInfo")
    @Expose
    val botConversationInfo: BotConversationInfo? = null,
    @SerializedName("session")
    @Expose
    val session: ChatSessionPubSubChannel? = null
) : Serializable {

    data class BotConversationInfo(
        @SerializedName("messages")
        @Expose
        val messages: List<MessageBody>? = null
    ) : Serializable
}
