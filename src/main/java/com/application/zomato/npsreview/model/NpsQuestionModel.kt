/*
 * Abstract base for a survey answer, carrying the question id that Gson writes as question_id.
 */
package com.application.zomato.npsreview.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

abstract class NpsQuestionModel(
    @SerializedName("question_id")
    @Expose
    private val questionId: Int? = null
)
