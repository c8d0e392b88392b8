package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * Sent to the callback screen when chat messages are waiting: the button that opens the chat
 * and the badge with the number of unread messages.
 */
data class UnreadMessageMqttData(
    @SerializedName("left_action_button")
    @Expose
    val leftActionButton: ButtonData? = null,
    @SerializedName("message_count")
    @Expose
    val messageCount: MessageCount? = null
) : Serializable {

    /** The unread badge: how many, and its text and background colours. */
    data class MessageCount(
        @SerializedName("count")
        @Expose
        val count: Long? = null,
        @SerializedName("color")
        @Expose
        val color: ColorData? = null,
        @SerializedName("bg_color")
        @Expose
        val bgColor: ColorData? = null
    ) : Serializable
}
