package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The message with this internal id has been read by the other side.
 */
data class BlueTickMessage(
    @SerializedName("internalMessageId")
    @Expose
    val internalMessageId: String? = null
) : Serializable
