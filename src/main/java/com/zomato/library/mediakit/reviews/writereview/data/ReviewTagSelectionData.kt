package com.zomato.library.mediakit.reviews.writereview.data

import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.library.mediakit.reviews.api.model.TagQuestionItemData
import java.io.Serializable

/**
 * A tag question as its view shows it: the [questionData], the [tags] it offers and the tags picked
 * so far ([selectedTags]; the write-review page starts it from the draft's tags of [type]).
 */
class ReviewTagSelectionData(
    val questionData: TagQuestionItemData,
    val tags: List<ReviewTagItemData>
) : Serializable {

    /** The kind of tags of the question, the key its picked tags are kept under. */
    val type: String
        get() = questionData.type.orEmpty()

    var selectedTags: ArrayList<ReviewTagItemData>? = null
}
