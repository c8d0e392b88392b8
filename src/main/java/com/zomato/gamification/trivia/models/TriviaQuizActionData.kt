package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One event of a game's timeline: its type and the page it shows ([data], e.g. a quiz question
 * page).
 */
class TriviaQuizActionData(
    @SerializedName("type") @Expose
    val type: String? = null,
    @SerializedName("data") @Expose
    val data: Any? = null
) : Serializable
