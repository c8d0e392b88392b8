package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A conversation as the server describes it: its name, picture and participants (for the chat
 * header), the MQTT topics of the conversation, and, when the chat window asks for the
 * conversation config, the current session and the actions to run at once. Handed to the chat
 * window in its arguments, so it is serializable.
 */
class ConversationResponse(
    @SerializedName("conversation_id")
    @Expose
    val conversationId: String? = null,
    @SerializedName("conversation_name")
    @Expose
    val conversationName: String? = null,
    @SerializedName("image_url")
    @Expose
    val imageUrl: String? = null,
    @SerializedName("participants")
    @Expose
    val participants: List<ParticipantList.Participant>? = null,
    @SerializedName("conversation_pubsub_info")
    @Expose
    private val conversationPubsubConfig: CallbackDataResponse.PubSubInfo? = null,
    @SerializedName("conversation_user_pubsub_info")
    @Expose
    private val conversationUserPubsubInfo: CallbackDataResponse.PubSubInfo? = null,
    @SerializedName("typing_pubsub_info")
    @Expose
    private val typingEventsPubsubInfo: CallbackDataResponse.PubSubInfo? = null,
    @SerializedName("session")
    @Expose
    private val session: ChatSessionPubSubChannel? = null,
    @SerializedName("actions")
    @Expose
    private val actions: List<ChatBaseAction>? = null
) : Serializable {
    fun getConversationPubsubConfig(): CallbackDataResponse.PubSubInfo? = conversationPubsubConfig

    fun getConversationUserPubsubInfo(): CallbackDataResponse.PubSubInfo? = conversationUserPubsubInfo

    fun getTypingEventsPubsubInfo(): CallbackDataResponse.PubSubInfo? = typingEventsPubsubInfo

    fun getSession(): ChatSessionPubSubChannel? = session

    fun getActions(): List<ChatBaseAction>? = actions
}
