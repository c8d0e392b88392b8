/*
 * Holds a key and an untyped content value that Gson reads from JSON; either may be null.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ZiaBaseActionContentMeta(
    @SerializedName("content_meta_key")
    @Expose
    val content_meta_key: String?,
    @SerializedName("content")
    @Expose
    val content: Any?
) : Serializable
