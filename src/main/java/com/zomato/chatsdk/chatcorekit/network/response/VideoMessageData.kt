package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Data of a video message: where the video is, how long it is in millis, and the text sent with
 * it.
 */
data class VideoMessageData(
    @SerializedName("url")
    @Expose
    val url: String? = null,
    @SerializedName("duration")
    @Expose
    val duration: Long? = null,
    @SerializedName("text")
    @Expose
    val text: String? = null
) : Serializable
