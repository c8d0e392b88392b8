/*
 * Body for submitting one page of answers: the page number, the survey id and an optional list of
 * responses. equals compares the list element by element in order, so it depends on
 * NpsRequestModelObject.equals.
 */
package com.application.zomato.npsreview.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class NpsRequestModel(
    @SerializedName("page")
    @Expose
    private val pageNumber: Int,
    @SerializedName("survey_id")
    @Expose
    private val surveyId: String,
    @SerializedName("responses")
    @Expose
    private val responses: ArrayList<NpsRequestModelObject>?
) {

    override fun toString(): String {
        return "NpsRequestModel(pageNumber=$pageNumber, surveyId=$surveyId, responses=$responses)"
    }

    /**
     * A null responses list contributes 0: page 2 with null responses gives 31*(31*2 +
     * surveyId.hashCode()).
     */
    override fun hashCode(): Int {
        var result = pageNumber
        result = 31 * result + surveyId.hashCode()
        result = 31 * result + (responses?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NpsRequestModel) return false
        if (pageNumber != other.pageNumber) return false
        if ((surveyId != other.surveyId)) return false
        if (responses != other.responses) return false
        return true
    }
}
