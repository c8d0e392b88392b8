package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Content of a call action: the tel: link opened in the dialer.
 */
data class CallActionContent(
    @SerializedName("deeplink")
    @Expose
    val deeplink: String? = null
) : Serializable
