/*
 * Holds an optional title and timer text, read by Gson from the "title" and "timer" keys; both
 * stay null when missing.
 */
package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class TriviaTimerData(
    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,
    @SerializedName("timer")
    @Expose
    val timerData: TextData? = null,
) : Serializable
