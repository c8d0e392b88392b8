package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The game server's answer to a status call: its status and message, and its current time in ms. */
class TriviaServerStatusResponseData(
    @SerializedName("status") @Expose
    val status: String? = null,
    @SerializedName("message") @Expose
    val message: String? = null,
    @SerializedName("current_server_timestamp") @Expose
    val currentServerTimestamp: Long? = null
) : Serializable
