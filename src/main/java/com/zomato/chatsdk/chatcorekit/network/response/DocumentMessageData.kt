package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Data of a document (pdf) message: where the file is, its name and size in bytes.
 */
data class DocumentMessageData(
    @SerializedName("url")
    @Expose
    val url: String? = null,
    @SerializedName("fileName")
    @Expose
    val fileName: String? = null,
    @SerializedName("size")
    @Expose
    val size: Long? = null
) : Serializable
