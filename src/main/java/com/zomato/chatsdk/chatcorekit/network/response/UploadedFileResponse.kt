package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A file upload finished: the message it belongs to, where the file is, and its cache key.
 */
data class UploadedFileResponse(
    @SerializedName("internalMessageId")
    @Expose
    val internalMessageId: String? = null,
    @SerializedName("url")
    @Expose
    val url: String? = null,
    @SerializedName("key")
    @Expose
    val key: String? = null
) : Serializable
