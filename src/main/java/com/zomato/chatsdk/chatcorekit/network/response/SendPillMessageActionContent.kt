package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Content of a pill that sends a message (text, location or audio, told apart by the action
 * type): the text to send and the pill's id.
 */
data class SendPillMessageActionContent(
    @SerializedName("inputText")
    @Expose
    val inputText: String? = null,
    @SerializedName("pillId")
    @Expose
    val pillId: Int? = null
) : Serializable
