/*
 * Holds the optional display settings for the winner overlay's amount: a list of texts used for
 * the opening amount animation, an image and a background color. Gson builds it from JSON, and
 * every field defaults to null when its key is absent.
 */
package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class TriviaResultWinnerOverlayAmountConfig(
    @SerializedName("initial_animation_amount_array")
    @Expose
    val textSwitcherAmountValues: List<TextData>? = null,
    @SerializedName("image")
    @Expose
    val imageAmount: ImageData? = null,
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null
) : Serializable
