package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The body of a bot answer sent to the "user/bot" path; [messageId] is the id the answer is sent
 * under, so a failure can be matched to its bubble.
 */
data class ZiaSubmitRequest(
    @SerializedName("messageId")
    @Expose
    val messageId: String
) : Serializable
