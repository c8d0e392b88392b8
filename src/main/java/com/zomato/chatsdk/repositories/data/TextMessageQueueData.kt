package com.zomato.chatsdk.repositories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A text message waiting in the send queue (and kept as JSON while it has not gone out). */
class TextMessageQueueData(
    @SerializedName("text")
    @Expose
    private val text: String?
) : Serializable {
    fun getText(): String? = text
}
