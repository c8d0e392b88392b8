package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Media the bot sends: its kind ("image", "video") and content for that kind.
 */
data class BotMediaBubbleData(
    @SerializedName("media_type")
    @Expose
    val mediaType: String? = null,
    @SerializedName("media_content")
    @Expose
    val mediaContent: Any? = null
) : Serializable
