package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Data of a system line in the chat (assignment, resolution and other notices).
 */
data class SystemMessageTextData(
    @SerializedName("text")
    @Expose
    val text: String? = null
) : Serializable
