package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The answer part of a quiz question: the question's id and type (both sent back with the
 * answer), its options in display order, and the options' colours.
 */
class TriviaQuizOptionsData(
    @SerializedName("question_id") @Expose
    val questionID: String? = null,
    @SerializedName("question_type") @Expose
    val questionType: String? = null,
    @SerializedName("options") @Expose
    val optionList: List<TriviaQuizOptionsItemData>? = null,
    @SerializedName("color_config") @Expose
    val optionsColorConfig: TriviaQuizOptionsColorConfig? = null
) : Serializable
