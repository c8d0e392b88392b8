/*
 * Answer to a tags question that passes its question id up to the base class and adds the chosen
 * tags, which Gson writes as selected_tags.
 */
package com.application.zomato.npsreview.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import java.util.ArrayList

class NpsTagsQuestionModel(
    questionId: Int,
    @SerializedName("selected_tags")
    @Expose
    private val selectedTags: ArrayList<ReviewTagItemData>
) : NpsQuestionModel(questionId = questionId)
