/*
 * View of a question reply, read by Gson from JSON, made of a type, its ZiaViewContent and a
 * status, each nullable.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ZiaDataView(
    @SerializedName("type")
    @Expose
    val type: String?,
    @SerializedName("content")
    @Expose
    val content: ZiaViewContent?,
    @SerializedName("status")
    @Expose
    val status: String?
) : Serializable
