package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** When a message reached the other side and when it was read there, as epoch millis. */
data class Events(
    @SerializedName("delivered")
    @Expose
    val delivered: Long? = null,
    @SerializedName("read")
    @Expose
    val read: Long? = null
) : Serializable
