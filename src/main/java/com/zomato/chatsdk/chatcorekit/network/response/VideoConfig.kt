package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Length limits, in millis, of a video attached to a form; a missing one keeps the chat default. */
data class VideoConfig(
    @SerializedName("min_duration")
    @Expose
    val minDuration: Long? = null,
    @SerializedName("max_duration")
    @Expose
    val maxDuration: Long? = null
) : Serializable
