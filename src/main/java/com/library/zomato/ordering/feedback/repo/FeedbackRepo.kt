/*
 * Fetches the feedback page and submits it through FeedbackService. Each call publishes its
 * progress as a Resource in its own LiveData: loading when it starts, then success or error from
 * the network callback. Both calls start from a copy of the postback params and add the rating
 * from the shared RatingData, which updateRating can change between calls. Submit also adds the
 * review text.
 */
package com.library.zomato.ordering.feedback.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.feedback.data.FeedbackResponse
import com.library.zomato.ordering.feedback.data.SubmitFeedbackResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Loads the feedback page with [postbackParams] (the request params the page was opened with) and
 * keeps the rating the user gave on it, starting from [initialRating].
 * [trackingId] goes along with the page's tracking events.
 */
class FeedbackRepo(
    private val postbackParams: HashMap<String, String>?,
    private val trackingId: String?,
    initialRating: Int? = null,
    private val service: FeedbackService = RetrofitHelper.createService(FeedbackService::class.java)
) {
    /** The rating given on the page; null until the user picks one. */
    data class RatingData(var rating: Int? = null)

    /**
     * Shared by fetchData and submitFeedback and handed out by getRatingData, so a change made
     * through that object shows up in the next request.
     */
    private val ratingData = RatingData(initialRating)
    private val feedbackLiveData = MutableLiveData<Resource<FeedbackResponse>>()

    private val submitLiveData = MutableLiveData<Resource<SubmitFeedbackResponse>>()

    fun getSubmitLiveData(): LiveData<Resource<SubmitFeedbackResponse>> = submitLiveData

    fun getFeedbackLiveData(): LiveData<Resource<FeedbackResponse>> = feedbackLiveData

    fun getRatingData(): RatingData = ratingData

    fun getTrackingId(): String? = trackingId

    /**
     * Only stores the rating; nothing is sent until the next fetchData or submitFeedback.
     */
    fun updateRating(rating: Int) {
        ratingData.rating = rating
    }

    fun fetchData() {
        // Set with value rather than postValue, so observers see loading at once; LiveData allows
        // this only on the main thread.
        feedbackLiveData.value = Resource.loading()
        // A copy, so adding the rating never changes postbackParams. With {postback_params=p} and
        // rating 4 the query is {postback_params=p, rating=4}; with no postback params it holds
        // only the rating, or nothing.
        val params = HashMap<String, String>(postbackParams ?: HashMap())
        ratingData.rating?.let { params["rating"] = it.toString() }
        service.fetchFeedbackPage(params).enqueue(object : Callback<FeedbackResponse> {
            override fun onResponse(call: Call<FeedbackResponse>, response: Response<FeedbackResponse>) {
                val body = response.body()
                // A 2xx reply whose body has status "failed" still counts as an error. The body
                // goes along with the error, and its message wins over the HTTP status message.
                feedbackLiveData.postValue(
                    if (response.isSuccessful && body != null && body.status != "failed") {
                        Resource.success(body)
                    } else {
                        Resource.error(body?.message ?: response.message(), body)
                    }
                )
            }

            override fun onFailure(call: Call<FeedbackResponse>, t: Throwable) {
                feedbackLiveData.postValue(Resource.error(t.message))
            }
        })
    }

    /** Sends the rating and [review] text given on the page. */
    fun submitFeedback(review: String?) {
        submitLiveData.value = Resource.loading()
        val params = HashMap<String, String>(postbackParams ?: HashMap())
        ratingData.rating?.let { params["rating"] = it.toString() }
        // A null review adds no review param; an empty one is sent as it is.
        review?.let { params["review"] = it }
        service.submitFeedback(params).enqueue(object : Callback<SubmitFeedbackResponse> {
            override fun onResponse(call: Call<SubmitFeedbackResponse>, response: Response<SubmitFeedbackResponse>) {
                val body = response.body()
                submitLiveData.postValue(
                    if (response.isSuccessful && body != null && body.status != "failed") {
                        Resource.success(body)
                    } else {
                        Resource.error(body?.message ?: response.message(), body)
                    }
                )
            }

            override fun onFailure(call: Call<SubmitFeedbackResponse>, t: Throwable) {
                submitLiveData.postValue(Resource.error(t.message))
            }
        })
    }
}
