package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A chat session as the server describes it: its status, conversation and session ids, the
 * feedback to ask for when the session ends, and the MQTT topics the chat window listens on.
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
    val feedback: Feedback? = null,
    @SerializedName("conversation_pubsub_info")
    @Expose
    private val conversationPubsubInfo: CallbackDataResponse.PubSubInfo? = null,
    @SerializedName("conversation_user_pubsub_info")
    @Expose
    private val conversationUserPubsubInfo: CallbackDataResponse.PubSubInfo? = null,
    @SerializedName("typing_pubsub_info")
    @Expose
    private val typingPubsubInfo: CallbackDataResponse.PubSubInfo? = null,
    @SerializedName("user_channel_pubsub_info")
    @Expose
    private val userChannelPubSubConfig: CallbackDataResponse.PubSubInfo? = null,
    @SerializedName("partner_client_pubsub_info")
    @Expose
    private val partnerClientPubSubConfig: CallbackDataResponse.PubSubInfo? = null
) : Serializable {
    fun getStatus(): String? = status

    fun getConversationId(): String? = conversationId

    fun getSessionId(): String? = sessionId

    /** The topic on which messages of the conversation arrive. */
    fun getConversationPubsubInfo(): CallbackDataResponse.PubSubInfo? = conversationPubsubInfo

    /** The topic on which events meant for this user in the conversation arrive (read receipts, updates). */
    fun getConversationUserPubsubInfo(): CallbackDataResponse.PubSubInfo? = conversationUserPubsubInfo

    /** The topic on which typing events of the conversation arrive. */
    fun getTypingPubsubInfo(): CallbackDataResponse.PubSubInfo? = typingPubsubInfo

    /** The user's own channel, shared by all of the user's chats. */
    fun getUserChannelPubSubConfig(): CallbackDataResponse.PubSubInfo? = userChannelPubSubConfig

    /** The channel of the partner client in a messaging chat. */
    fun getPartnerClientPubSubConfig(): CallbackDataResponse.PubSubInfo? = partnerClientPubSubConfig
}
