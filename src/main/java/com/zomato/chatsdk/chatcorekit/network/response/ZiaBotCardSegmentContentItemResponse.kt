/*
 * Pairs a key and a value, each as TextData that Gson reads; a field missing from the JSON is left
 * null.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class ZiaBotCardSegmentContentItemResponse(
    @SerializedName("key")
    @Expose
    val key: TextData?,
    @SerializedName("value")
    @Expose
    val value: TextData?
) : Serializable
