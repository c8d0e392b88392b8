package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import java.io.Serializable

/** How the server wants a message bubble drawn: its colour and an icon beside it. */
data class MessageBubbleProperties(
    @SerializedName("bgColor")
    @Expose
    val bgColor: ColorData? = null,
    @SerializedName("leftIcon")
    @Expose
    val leftIcon: IconData? = null
) : Serializable
