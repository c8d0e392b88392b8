package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** An entry of a chat popup menu: its label and the action choosing it runs. */
data class ChatPopupMenuItem(
    @SerializedName("label")
    @Expose
    val label: String? = null,
    @SerializedName("action")
    @Expose
    val action: ChatBaseAction? = null
) : Serializable
