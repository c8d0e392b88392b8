package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Map snapshot of a place the user shares: whether one was made and its url. */
data class LocationImageResponse(
    @SerializedName("success")
    @Expose
    val success: Boolean? = null,
    @SerializedName("url")
    @Expose
    val url: String? = null
) : Serializable
