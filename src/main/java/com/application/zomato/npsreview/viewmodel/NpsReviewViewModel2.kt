package com.application.zomato.npsreview.viewmodel

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.application.zomato.npsreview.view.NpsFragmentCallbacks
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem

/**
 * The state of one survey page: which survey and page it is, its questions, how far each one is answered
 * and whether the footer button is enabled. [nps_survey_exit] is the way back to the page's host.
 */
class NpsReviewViewModel2(
    val surveyId: String,
    val currentPageNumber: Int,
    isFooterButtonEnabled: Boolean,
    @JvmField val nps_survey_exit: NpsFragmentCallbacks
) : BaseObservable() {

    var pageItems: List<ReviewSectionItem>? = null

    var pageItemSelections: List<NpsPageItem>? = null

    @get:Bindable
    var isFooterButtonEnabled: Boolean = isFooterButtonEnabled
}
