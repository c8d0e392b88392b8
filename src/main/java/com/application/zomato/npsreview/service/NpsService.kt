/*
 * Declares the two POST calls of the survey flow as Retrofit Call objects: fetchSurvey sends a
 * page's answers and returns a page model, and postRating sends a rating body and returns a rating
 * response. In each call the second argument is added to the URL as query parameters, not as HTTP
 * headers.
 */
package com.application.zomato.npsreview.service

import com.application.zomato.npsreview.model.NPSPageModel
import com.application.zomato.npsreview.model.NpsRatingRequestModel
import com.application.zomato.npsreview.model.NpsRatingResponseModel
import com.application.zomato.npsreview.model.NpsRequestModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface NpsService {

    @POST("https://api.service.example/gw/nps/v1/survey")
    fun fetchSurvey(@Body npsRequestModel: NpsRequestModel, @QueryMap headers: Map<String, String?>?): Call<NPSPageModel?>

    @POST("https://api.service.example/gw/nps/v1/rating")
    fun postRating(@Body body: NpsRatingRequestModel, @QueryMap headers: Map<String, String?>?): Call<NpsRatingResponseModel?>

}
