/*
 * Builds survey-page requests from the tags picked for each question, posts them through a
 * Retrofit service and reports the outcome to the listener given at construction. submitAnswers
 * sends its request with pageCallback, so the reply to a submission reaches the listener as the
 * page model passed to onPageLoaded. Each callback turns a network failure, an unsuccessful HTTP
 * status or an empty body into one onError call with its own code, so the listener gets one result
 * per request.
 */
package com.application.zomato.npsreview.repository

import com.application.zomato.npsreview.model.NPSPageModel
import com.application.zomato.npsreview.model.NpsRatingResponseModel
import com.application.zomato.npsreview.model.NpsRequestModel
import com.application.zomato.npsreview.model.NpsRequestModelObject
import com.application.zomato.npsreview.model.NpsTagsQuestionModel
import com.application.zomato.npsreview.service.NpsService
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.CrystalUtils
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NpsReviewRepository(val listener: NpsRepositoryListener) {

    val service = CrystalUtils.createRetrofitService(NpsService::class.java)

    interface NpsRepositoryListener {
        fun onPageLoaded(page: NPSPageModel)
        fun onRatingSubmitted(rating: NpsRatingResponseModel)
        fun onError(errorCode: Int)
    }

    /**
     * Each key must be a question id written as a decimal integer, because it goes through toInt
     * and a non-numeric key throws NumberFormatException; e.g. {"12": [tagA, tagB]} becomes one
     * TAG_QUESTION object with id 12 and both tags. A null map sends a null answer list, and a
     * null surveyId is sent as an empty string.
     */
    fun submitAnswers(inputs: HashMap<String, java.util.ArrayList<ReviewTagItemData>>?, pageNumber: Int, surveyId: String?) {
        val inputModels = inputs?.keys?.let { items ->
            // Keys without a selection list are skipped
            items.mapNotNull { key ->
                val questionId = key.toInt()
                inputs[key]?.let { NpsRequestModelObject("TAG_QUESTION", NpsTagsQuestionModel(questionId, it)) }
            }
        }
        val requestData = NpsRequestModel(pageNumber, surveyId.orEmpty(), inputModels?.let { ArrayList(it) })
        service.fetchSurvey(requestData, NetworkUtils.getCommonParams()).enqueue(pageCallback)
    }

    val pageCallback = object: Callback<NPSPageModel?> {
        override fun onFailure(call: Call<NPSPageModel?>, t: Throwable) {
            listener.onError(ERROR_PAGE_LOAD)
        }

        override fun onResponse(call: Call<NPSPageModel?>, response: Response<NPSPageModel?>) {
            if (!response.isSuccessful) {
                listener.onError(ERROR_PAGE_LOAD)
            } else {
                response.body()?.let {
                    listener.onPageLoaded(it)
                } ?: listener.onError(ERROR_PAGE_LOAD)
            }
        }
    }

    /**
     * Same mapping as pageCallback, but every error is reported as ERROR_RATING, so the listener
     * can tell a failed rating from a failed page load.
     */
    val ratingCallback = object: Callback<NpsRatingResponseModel?> {
        override fun onFailure(call: Call<NpsRatingResponseModel?>, t: Throwable) {
            listener.onError(ERROR_RATING)
        }

        override fun onResponse(call: Call<NpsRatingResponseModel?>, response: Response<NpsRatingResponseModel?>) {
            if (!response.isSuccessful) {
                listener.onError(ERROR_RATING)
            } else {
                response.body()?.let {
                    listener.onRatingSubmitted(it)
                } ?: listener.onError(ERROR_RATING)
            }
        }
    }

    companion object {
        const val ERROR_PAGE_LOAD = 1001
        const val ERROR_RATING = 1002
    }

}
