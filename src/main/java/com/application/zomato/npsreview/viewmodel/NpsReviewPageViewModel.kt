package com.application.zomato.npsreview.viewmodel

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.application.zomato.npsreview.model.NpsRatingRequestModel
import com.application.zomato.npsreview.model.NpsRatingResponseModel
import com.application.zomato.npsreview.service.NpsService
import com.application.zomato.npsreview.view.NpsFragmentCallbacks
import com.application.zomato.npsreview.view.RatingScaleView
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.CrystalUtils
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The state of one survey page: which survey and page it is, its questions, how far each one is answered
 * and whether the footer button is enabled. [nps_survey_exit] is the way back to the page's host. A
 * choice picked on a rating scale of the page is sent at once, with the survey id and the question id.
 */
class NpsReviewPageViewModel(
    val surveyId: String,
    val currentPageNumber: Int,
    isFooterButtonEnabled: Boolean,
    @JvmField val nps_survey_exit: NpsFragmentCallbacks
) : BaseObservable(), RatingScaleView.RatingScaleInteraction {

    var pageItems: List<ReviewSectionItem>? = null

    var pageItemSelections: List<NpsPageItem>? = null

    @get:Bindable
    var isFooterButtonEnabled: Boolean = isFooterButtonEnabled

    /** The choice last picked on the page's rating scale, null before one is picked. */
    var selectedRatingId: Int? = null
        private set

    override fun onRatingSelected(questionId: Int, selectedId: Int) {
        selectedRatingId = selectedId
        CrystalUtils.createRetrofitService(NpsService::class.java)
            .postRating(NpsRatingRequestModel(selectedId, surveyId, questionId), NetworkUtils.getCommonParams())
            .enqueue(object : Callback<NpsRatingResponseModel?> {
                override fun onResponse(call: Call<NpsRatingResponseModel?>, response: Response<NpsRatingResponseModel?>) {}
                override fun onFailure(call: Call<NpsRatingResponseModel?>, t: Throwable) {}
            })
    }
}
