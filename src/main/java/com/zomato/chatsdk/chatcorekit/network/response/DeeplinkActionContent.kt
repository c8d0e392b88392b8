package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Content of a deeplink action: the link to open.
 */
data class DeeplinkActionContent(
    @SerializedName("url")
    @Expose
    val url: String? = null
) : Serializable
