package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The timed part of a quiz question: how long (in seconds) the question stays up. The screen adds
 * the game's video config, how far into the question it joined ([granularTimeDiff]) and whether
 * the low internet message is to be shown before the question view binds it.
 */
class TriviaQuizProgressData(
    @SerializedName("duration") @Expose
    val duration: Long? = null,
    @Transient
    var videoConfig: TriviaVideoConfig? = null,
    @Transient
    var granularTimeDiff: Long? = null,
    @Transient
    var shouldShowLowInternetConfig: Boolean? = null
) : Serializable
