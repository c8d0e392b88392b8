package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Which bot question a bot message belongs to. */
data class ZiaDataContext(
    @SerializedName("questionId")
    @Expose
    val questionId: String? = null
) : Serializable
