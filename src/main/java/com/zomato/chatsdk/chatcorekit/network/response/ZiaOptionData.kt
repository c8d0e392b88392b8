package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An option the bot offers: its kind, ids, and the content for its kind.
 */
data class ZiaOptionData(
    @SerializedName("type")
    @Expose
    val type: String? = null,
    @SerializedName("id")
    @Expose
    val id: Long? = null,
    @SerializedName("valueId")
    @Expose
    val valueId: String? = null,
    @SerializedName("content")
    @Expose
    val content: Any? = null
) : Serializable
