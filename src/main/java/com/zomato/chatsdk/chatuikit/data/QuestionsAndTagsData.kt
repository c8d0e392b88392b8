package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A feedback question with the tags it offers, whether it must be answered, how it is answered,
 * and for text answers the hint, the length limit and the answer typed so far.
 */
data class QuestionsAndTagsData(
    val questionId: Int,
    val question: TextData,
    val options: List<RatingTagsData>,
    val mandatory: Boolean,
    val question_type: CSATQuestionType,
    val placeHoler: String? = null,
    val charLimit: Int? = null,
    var textAnswer: String? = null
) : Serializable {

    /** The same id under the name the tag data and the feedback screens use. */
    val questionID: Int
        get() = questionId
}
