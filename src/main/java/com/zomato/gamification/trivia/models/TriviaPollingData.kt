package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import java.io.Serializable

/** How the trivia lobby polls for the game's state: the call ([apiData], a path) and every how many seconds. */
data class TriviaPollingData(
    @SerializedName("api_data")
    @Expose
    val apiData: ApiCallActionData? = null,
    @SerializedName("polling_interval")
    @Expose
    val pollingInterval: Long? = null
) : Serializable
