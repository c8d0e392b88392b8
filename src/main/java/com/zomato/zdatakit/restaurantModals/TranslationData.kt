package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Translations of a review, by language code; [showTranslatedReview] says whether to show them. */
open class TranslationData : Serializable {
    @SerializedName("show_translated_review")
    var showTranslatedReview: Boolean = false

    @SerializedName("translations")
    var translations: Map<String?, Translation?>? = null

    /** The review in one language. */
    class Translation : Serializable {
        @SerializedName("review")
        var reviewObj: ReviewObj? = null
    }

    /** A review's text. */
    class ReviewObj : Serializable {
        @SerializedName("review_text")
        var reviewText: String? = null
    }
}
