package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An action the server attaches to a message or button: its type ("deeplink", "request",
 * "toast", ...) and the content for that type, built by ChatActionJsonDeserializer.
 */
data class ChatBaseAction(
    @SerializedName("type")
    @Expose
    val type: String?,
    @SerializedName("content")
    @Expose
    val content: Any?
) : Serializable
