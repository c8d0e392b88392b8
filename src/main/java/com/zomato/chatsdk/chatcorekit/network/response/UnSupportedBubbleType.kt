package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Data of a message whose content type this app cannot draw; only its text is kept. */
data class UnSupportedBubbleType(
    @SerializedName("text")
    @Expose
    val text: String? = null
) : Serializable
