package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Data of a voice note: where the recording is and how long it is, in millis.
 */
data class AudioMessageData(
    @SerializedName("url")
    @Expose
    val url: String? = null,
    @SerializedName("duration")
    @Expose
    val duration: Long? = null
) : Serializable
