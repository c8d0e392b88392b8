package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.chatsdk.chatuikit.data.ChatHeaderType1Data
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * State of a requested callback, sent on the callback screen's MQTT channel: its status and
 * every section the screen shows. A missing section is hidden; the two popups are replaced (or
 * cleared) with each new session.
 */
data class CallbackSession(
    @SerializedName("callback_status")
    @Expose
    val callbackStatus: String? = null,
    @SerializedName("header_data")
    @Expose
    val headerData: ChatHeaderType1Data? = null,
    @SerializedName("top_banner")
    @Expose
    val topBanner: TopBannerActionContent? = null,
    @SerializedName("timer_data")
    @Expose
    val timerData: TimerData? = null,
    @SerializedName("callback_status_text")
    @Expose
    val callbackStatusText: TextData? = null,
    @SerializedName("callback_status_end_text")
    @Expose
    val callbackStatusEndText: TextData? = null,
    @SerializedName("agent_details")
    @Expose
    val agentDetailsData: AgentDetails? = null,
    @SerializedName("callback_resolved_cta")
    @Expose
    val callbackResolvedCta: ResolvedCta? = null,
    @SerializedName("footer_button")
    @Expose
    val footerButton: FooterButton? = null,
    @SerializedName("top_image")
    @Expose
    val topImage: ImageData? = null,
    @SerializedName("cancel_popup")
    @Expose
    val cancelPopup: AlertData? = null,
    @SerializedName("callback_resolved_popup")
    @Expose
    val callbackResolvedPopup: AlertData? = null
) : Serializable {

    /** The round timer: texts in its middle, its length and what is left (millis), and colours. */
    data class TimerData(
        @SerializedName("middle_header_text")
        @Expose
        val middleHeaderText: TextData? = null,
        @SerializedName("middle_time_text")
        @Expose
        val middleTimeText: TextData? = null,
        @SerializedName("total_time")
        @Expose
        val totalTime: Long? = null,
        @SerializedName("remaining_time")
        @Expose
        val remainingTime: Long? = null,
        @SerializedName("track_color")
        @Expose
        val trackColor: ColorData? = null,
        @SerializedName("indicator_color")
        @Expose
        val indicatorColor: ColorData? = null,
        @SerializedName("bg_color")
        @Expose
        val bgColor: ColorData? = null,
        @SerializedName("end_track_color")
        @Expose
        val endTrackColor: ColorData? = null,
        @SerializedName("end_bg_color")
        @Expose
        val endBgColor: ColorData? = null
    ) : Serializable

    /** The agent who calls back, the buttons beside them and the unread badge. */
    data class AgentDetails(
        @SerializedName("agent_image")
        @Expose
        val agentImage: ImageData? = null,
        @SerializedName("agent_name")
        @Expose
        val agentName: TextData? = null,
        @SerializedName("subtitle")
        @Expose
        val subtitle: TextData? = null,
        @SerializedName("left_action_button")
        @Expose
        val leftActionButton: ButtonData? = null,
        @SerializedName("right_action_button")
        @Expose
        val rightActionButton: ButtonData? = null,
        @SerializedName("subtitle_lottie_url")
        @Expose
        val subtitleLottieUrl: String? = null,
        @SerializedName("message_count")
        @Expose
        val messageCount: UnreadMessageMqttData.MessageCount? = null
    ) : Serializable

    /** Shown once the callback is resolved: a message and the link that restarts it. */
    data class ResolvedCta(
        @SerializedName("message")
        @Expose
        val message: TextData? = null,
        @SerializedName("link")
        @Expose
        val link: TextData? = null
    ) : Serializable

    /** The footer button and the chat action its tap runs. */
    data class FooterButton(
        @SerializedName("button")
        @Expose
        val button: ButtonData? = null,
        @SerializedName("button_action")
        @Expose
        val buttonAction: ChatBaseAction? = null
    ) : Serializable
}
