/*
 * Describes a bot card read from JSON by Gson: an optional header text, a list of typed segments
 * and optional media, all nullable.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class ZiaBotCardResponse(
    @SerializedName("header")
    @Expose
    val header: TextData?,
    @SerializedName("segments")
    @Expose
    val segments: List<ZiaBotCardSegmentResponse>?,
    @SerializedName("media")
    @Expose
    val media: BotMediaBubbleData?
) : Serializable
