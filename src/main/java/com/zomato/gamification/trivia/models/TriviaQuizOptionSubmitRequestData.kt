package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The body of a quiz answer's submit: the chosen answer, the question it answers, that question's
 * type and the game it belongs to.
 */
data class TriviaQuizOptionSubmitRequestData(
    @SerializedName("answer_value") @Expose
    val answerValue: String? = null,
    @SerializedName("question_id") @Expose
    val questionID: String? = null,
    @SerializedName("question_type") @Expose
    val questionType: String? = null,
    @SerializedName("game_id") @Expose
    val gameID: String? = null
) : Serializable
