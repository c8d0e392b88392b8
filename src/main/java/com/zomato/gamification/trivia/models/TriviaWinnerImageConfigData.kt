package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

/**
 * The trophy image of the winner overlay. animationID tags the views that hold it, so the exit
 * animation of the overlay leaves them in place.
 */
data class TriviaWinnerImageConfigData(
    @SerializedName("animation_id")
    @Expose
    val animationID: String? = null,
    @SerializedName("image")
    @Expose
    val imageData: ImageData? = null,
) : Serializable
