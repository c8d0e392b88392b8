package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Content of a "request" action: the endpoint the app calls for the user, with its body and
 * query parameters.
 */
data class RequestActionContent(
    @SerializedName("url")
    @Expose
    val url: String? = null,
    @SerializedName("body")
    @Expose
    val body: HashMap<String, Any?>? = null,
    @SerializedName("params")
    @Expose
    val params: HashMap<String, String>? = null
) : Serializable
