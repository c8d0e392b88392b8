/*
 * Bot question reply that Gson reads from JSON: a TTL, a context, a conversation status, a reply
 * box flag, a view, an answer blueprint and media, each nullable.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.chatsdk.chatcorekit.network.request.BotAnswerBluePrint

import java.io.Serializable

/**
 * JSON keys here are TTL in upper case and the rest in camelCase, unlike the snake_case keys in
 * other responses.
 */
data class ZiaBotQuestionResponse(
    @SerializedName("TTL")
    @Expose
    val ttl: Long?,
    @SerializedName("context")
    @Expose
    val context: ZiaDataContext?,
    @SerializedName("conversationStatus")
    @Expose
    val conversationStatus: String?,
    @SerializedName("replyBoxVisible")
    @Expose
    val replyBoxVisible: Boolean?,
    @SerializedName("view")
    @Expose
    val view: ZiaDataView?,
    @SerializedName("bluePrint")
    @Expose
    val bluePrint: BotAnswerBluePrint?,
    @SerializedName("media")
    @Expose
    val media: BotMediaBubbleData?
) : Serializable
