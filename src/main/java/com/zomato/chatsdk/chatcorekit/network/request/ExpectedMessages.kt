package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A reply the bot waits for after an answer: how many, and of which message type. */
data class ExpectedMessages(
    @SerializedName("count")
    @Expose
    val count: Int?,
    @SerializedName("messageType")
    @Expose
    val messageType: String?
) : Serializable
