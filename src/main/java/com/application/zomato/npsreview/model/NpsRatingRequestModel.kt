/*
 * Request body for one rating answer, holding the chosen option id, the question id and a survey
 * id that defaults to "consumer". The hand-written equals and hashCode cover all three fields, so
 * requests with equal values match as map keys or set members.
 */
package com.application.zomato.npsreview.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NpsRatingRequestModel(
    @SerializedName("selected_id")
    @Expose
    private val selectedId: Int,
    @SerializedName("survey_id")
    @Expose
    private val surveyId: String = "consumer",
    @SerializedName("question_id")
    @Expose
    private val questionId: Int
) {
    override fun toString(): String {
        return "NpsRatingRequestModel(selectedId=$selectedId, surveyId=$surveyId, questionId=$questionId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NpsRatingRequestModel) return false
        if (selectedId != other.selectedId) return false
        if ((surveyId != other.surveyId)) return false
        if ((questionId != other.questionId)) return false

        return true
    }

    /**
     * Combines the fields in order with multiplier 31: selectedId 2 and questionId 5 give (31*2 +
     * surveyId.hashCode())*31 + 5.
     */
    override fun hashCode(): Int {
        var result = selectedId
        result = 31 * result + surveyId.hashCode()
        result = 31 * result + questionId
        return result
    }
}
