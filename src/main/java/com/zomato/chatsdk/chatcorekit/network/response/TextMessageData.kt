package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Data of a text message (also of the first message of a chat).
 */
data class TextMessageData(
    @SerializedName("text")
    @Expose
    val text: String? = null
) : Serializable
