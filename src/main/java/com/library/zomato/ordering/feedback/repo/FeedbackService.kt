package com.library.zomato.ordering.feedback.repo

import com.library.zomato.ordering.feedback.data.FeedbackResponse
import com.library.zomato.ordering.feedback.data.SubmitFeedbackResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.QueryMap

/** The post-order feedback page and its submission; both take the page's postback params. */
interface FeedbackService {

    @POST("gw/feedback/page")
    fun fetchFeedbackPage(@QueryMap params: Map<String, String>): Call<FeedbackResponse>

    @POST("gw/feedback/submit")
    fun submitFeedback(@QueryMap params: Map<String, String>): Call<SubmitFeedbackResponse>
}
