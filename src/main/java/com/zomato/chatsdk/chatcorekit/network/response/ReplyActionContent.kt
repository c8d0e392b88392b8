package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Content of a reply_box action: "hidden" hides the chat's input box, any other status shows it.
 */
data class ReplyActionContent(
    @SerializedName("status")
    @Expose
    val status: String? = null
) : Serializable
