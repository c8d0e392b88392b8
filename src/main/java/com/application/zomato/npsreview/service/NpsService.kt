package com.application.zomato.npsreview.service

import com.application.zomato.npsreview.model.NPSPageModel
import com.application.zomato.npsreview.model.NpsRatingRequestModel
import com.application.zomato.npsreview.model.NpsRatingResponseModel
import com.application.zomato.npsreview.model.NpsRequestModel
import retrofit2.Call
import retrofit2.http.Body as a
import retrofit2.http.POST as o
import retrofit2.http.QueryMap as u

/**
 * Both methods return a Call, and nothing is sent until the caller enqueues or executes it. The
 * headers map may be null.
 */
interface NpsService {

    @o("https://api.service.example/gw/nps/v1/survey")
    fun fetchSurvey(@a npsRequestModel: NpsRequestModel, @u headers: Map<String, String?>?): Call<NPSPageModel?>

    @o("https://api.service.example/gw/nps/v1/rating")
    fun postRating(@a body: NpsRatingRequestModel, @u headers: Map<String, String?>?): Call<NpsRatingResponseModel?>

}
