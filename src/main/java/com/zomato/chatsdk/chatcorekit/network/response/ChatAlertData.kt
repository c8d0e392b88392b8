package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.AlertData

/**
 * Content of a show_popup action: the popup, and the chat action each of its buttons runs.
 */
class ChatAlertData : AlertData() {
    @SerializedName("positive_chat_action")
    @Expose
    var positiveChatAction: ChatBaseAction? = null

    @SerializedName("neutral_chat_action")
    @Expose
    var neutralChatAction: ChatBaseAction? = null

    @SerializedName("negative_chat_action")
    @Expose
    var negativeChatAction: ChatBaseAction? = null
}
