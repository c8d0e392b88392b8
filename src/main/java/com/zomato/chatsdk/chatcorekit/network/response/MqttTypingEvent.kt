package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Someone in the chat started ("start") or stopped ("end") typing. clientId and userId tell who,
 * so the user's own events can be skipped; name is shown in the typing line.
 */
data class MqttTypingEvent(
    @SerializedName("type")
    @Expose
    val type: String? = null,
    @SerializedName("clientId")
    @Expose
    val clientId: Int? = null,
    @SerializedName("userId")
    @Expose
    val userId: String? = null,
    @SerializedName("name")
    @Expose
    val name: String? = null
) : Serializable
