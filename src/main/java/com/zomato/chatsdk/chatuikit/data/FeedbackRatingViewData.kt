package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

/**
 * One choice of the feedback rating row: its value and name, its picture when chosen and when
 * not, the questions asked after it is chosen, and whether it is chosen now.
 */
data class FeedbackRatingViewData(
    val id: Int?,
    val feedbackRatingId: Int?,
    val rating: Int,
    val ratingFacet: String,
    val unselectedRatingImage: ImageData,
    val selectedRatingImage: ImageData,
    val questions: List<QuestionsAndTagsData>?,
    var isSelected: Boolean
) : Serializable {
    val ratingName: String
        get() = ratingFacet

    /** Same as [isSelected]. */
    @set:JvmName("setSelectedFlag")
    var selected: Boolean
        get() = isSelected
        set(value) { isSelected = value }

    val selectedData: ImageData
        get() = selectedRatingImage

    val unSelectedData: ImageData
        get() = unselectedRatingImage
}
