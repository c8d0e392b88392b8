package com.zomato.library.mediakit.reviews.writereview

import com.zomato.library.mediakit.model.Draft
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData

/**
 * The review the page writes and the restaurant it is for, as the submit and the retry of the page
 * read them, backed by [viewModel].
 */
class WriteReviewDataSource(private val viewModel: WriteReviewViewModel) {

    val resId: Int get() = viewModel.resId
    val resName: String? get() = viewModel.resName
    val resLocation: String? get() = viewModel.resLocation
    val resImage: String? get() = viewModel.resImage
    val rating: Double get() = viewModel.rating
    val experience: String? get() = viewModel.experienceType
    val draft: Draft? get() = viewModel.sessionData?.draft

    /** The kind of rating this page gives (0 for the restaurant's own rating). */
    val ratingType: Int get() = viewModel.ratingType

    /** Whether an existing review is edited (its draft has a review id). */
    val isEditFlow: Boolean get() = (draft?.revId ?: 0) != 0

    /** Whether [text] or the picked [tags] differ from what the page opened with (tags only when [checkTags]). */
    fun hasChanges(text: String, checkTags: Boolean, tags: HashMap<String, ArrayList<ReviewTagItemData>>?): Boolean {
        if (checkTags && tags != null) viewModel.updateSelectedTags(tags)
        return viewModel.hasUnsavedChanges(text, null)
    }

    /** Loads the page's questions again for [rating], opened from [source]. */
    fun fetchData(rating: Double, source: String?) {
        viewModel.loadSections(draft?.reviewText.orEmpty())
    }
}
