package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The user's input on a bot option: its kind ("text", "stepper", "call", ...) and the value. */
data class ZiaOptionInputRequestAction(
    @SerializedName("type")
    @Expose
    val type: String?,
    @SerializedName("content")
    @Expose
    val content: Any?
) : Serializable
