package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Data of a picture message: where the picture is and the text sent with it.
 */
data class ImageMessageData(
    @SerializedName("url")
    @Expose
    val url: String? = null,
    @SerializedName("text")
    @Expose
    val text: String? = null
) : Serializable
