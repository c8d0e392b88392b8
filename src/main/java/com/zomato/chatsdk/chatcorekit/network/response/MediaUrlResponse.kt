package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Where an uploaded media file can be fetched from.
 */
data class MediaUrlResponse(
    @SerializedName("url")
    @Expose
    val url: String? = null,
    /** The chat session as the server has it after the upload (null when unchanged). */
    @SerializedName("session")
    @Expose
    val session: ChatSessionPubSubChannel? = null
) : Serializable
