package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Who sent a message: client and user ids and the name to show. */
data class SenderInfo(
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
