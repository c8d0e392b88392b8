package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A chat session as the server describes it: its status, conversation and session ids, the
 * feedback to ask for when the session ends, and the MQTT topics the chat window listens on. It
 * also carries what the chat window shows around the conversation: its header, the banners at its
 * top and bottom, the closing and restart prompts, and a popup that blocks the chat.
 */
class ChatSessionPubSubChannel(
    @SerializedName("status")
    @Expose
    val status: CreateIssueStatusType? = null,
    @SerializedName("conversation_id")
    @Expose
    val conversationId: String? = null,
    @SerializedName("session_id")
    @Expose
    val sessionId: String? = null,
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
    private val partnerClientPubSubConfig: CallbackDataResponse.PubSubInfo? = null,
    @SerializedName("header_data")
    @Expose
    val headerData: ChatHeaderResponseData? = null,
    @SerializedName("should_show_blocker_popup")
    @Expose
    val shouldShowBlockerPopup: Boolean? = null,
    @SerializedName("blocker_popup")
    @Expose
    val blockerPopup: BlockerPopup? = null,
    @SerializedName("issue_resolved_cta")
    @Expose
    val issueResolvedCta: IssueResolvedCta? = null,
    @SerializedName("closing_cta")
    @Expose
    val closingCta: ClosingCta? = null,
    @SerializedName("top_expandable_banner")
    @Expose
    val topExpandableBanner: TopExpandableBanner? = null,
    @SerializedName("bottom_actionable_banners")
    @Expose
    val bottomActionableBanners: List<BottomActionableBanner>? = null
) : Serializable {
    // Java-style accessors kept for the callers that read the session through them.
    @JvmName("statusOf")
    fun getStatus(): CreateIssueStatusType? = status

    @JvmName("conversationIdOf")
    fun getConversationId(): String? = conversationId

    @JvmName("sessionIdOf")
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

/** A popup that stops the user from chatting, shown over the chat window's retry screen. */
data class BlockerPopup(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("message")
    @Expose
    val message: TextData? = null,
    @SerializedName("neutral_action")
    @Expose
    val neutralAction: com.zomato.ui.atomiclib.data.button.ButtonData? = null,
    @SerializedName("image")
    @Expose
    val image: Int? = null
) : Serializable

/** Shown when the issue is resolved: a message and the link text that restarts the chat. */
data class IssueResolvedCta(
    @SerializedName("content_data")
    @Expose
    val contentData: TextData? = null,
    @SerializedName("cta_text_data")
    @Expose
    val ctaTextData: TextData? = null
) : Serializable

/** The banner shown when the chat is closing: a title and up to two buttons with their actions. */
data class ClosingCta(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("primary_button")
    @Expose
    val primaryButton: ActionButton? = null,
    @SerializedName("secondary_button")
    @Expose
    val secondaryButton: ActionButton? = null
) : Serializable

/** The banner at the top of the chat window, which can expand to show its body. */
data class TopExpandableBanner(
    @SerializedName("header_data")
    @Expose
    val headerData: HeaderData? = null,
    @SerializedName("body")
    @Expose
    val body: TextData? = null,
    @SerializedName("is_expandable")
    @Expose
    val isExpandable: Boolean? = null,
    @SerializedName("bg_color")
    @Expose
    val bgColor: com.zomato.ui.atomiclib.data.ColorData? = null,
    @SerializedName("border_color")
    @Expose
    val borderColor: com.zomato.ui.atomiclib.data.ColorData? = null
) : Serializable {
    /** The banner's always visible part. */
    data class HeaderData(
        @SerializedName("title")
        @Expose
        val title: TextData? = null,
        @SerializedName("subtitle")
        @Expose
        val subtitle: TextData? = null
    ) : Serializable
}

