package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The looks of a question's option buttons when selected, not selected and disabled. */
class TriviaQuizOptionsColorConfig(
    @SerializedName("selected") @Expose
    val selectedColorConfig: TriviaQuizColorConfig? = null,
    @SerializedName("unselected") @Expose
    val unSelectedColorConfig: TriviaQuizColorConfig? = null,
    @SerializedName("disabled") @Expose
    val disabledColorConfig: TriviaQuizColorConfig? = null
) : Serializable
