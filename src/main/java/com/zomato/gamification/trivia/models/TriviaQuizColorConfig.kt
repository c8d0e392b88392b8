package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/** The colours of a quiz option in one state: its face ([bgColor]) and the raised edge under it ([borderColor]). */
class TriviaQuizColorConfig(
    @SerializedName("bg_color") @Expose
    val bgColor: ColorData? = null,
    @SerializedName("border_color") @Expose
    val borderColor: ColorData? = null
) : Serializable
