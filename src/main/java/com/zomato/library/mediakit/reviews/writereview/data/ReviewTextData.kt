package com.zomato.library.mediakit.reviews.writereview.data

import com.zomato.library.mediakit.reviews.api.model.TagQuestionItemData
import java.io.Serializable

/** A free text question ([questionData]) and the [text] typed for it so far ("" when none). */
class ReviewTextData(val questionData: TagQuestionItemData) : Serializable {

    var text: String = questionData.text.orEmpty()
}
