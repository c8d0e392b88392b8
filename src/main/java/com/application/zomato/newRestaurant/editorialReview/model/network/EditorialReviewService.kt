package com.application.zomato.newRestaurant.editorialReview.model.network

import com.application.zomato.newRestaurant.editorialReview.model.data.EditorialReviewResponse
import com.application.zomato.newRestaurant.editorialReview.model.data.LocationVideosResponse
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** The editorial review of a restaurant, its merchant action, and the videos of a location. */
interface EditorialReviewService {

    /** One page of the editorial review of [resId]; pages count from 1. */
    @GET("restaurant/{res_id}/editorial_review")
    fun fetchEditorialReview(
        @Path("res_id") resId: Int,
        @Query("page") page: Int,
        @QueryMap params: Map<String, String>
    ): Call<EditorialReviewResponse>

    /** The restaurant's owner accepts (1) or rejects (0) the review. */
    @FormUrlEncoded
    @POST("restaurant/{res_id}/editorial_review/merchant_action")
    fun submitMerchantAction(
        @Path("res_id") resId: Int,
        @Field("action") action: Int,
        @FieldMap params: Map<String, String>
    ): Call<JsonObject>

    /** [count] videos of the location of [entityId] ([entityType]), from offset [start]. */
    @GET("location_videos")
    fun fetchLocationVideos(
        @Query("entity_id") entityId: Int,
        @Query("entity_type") entityType: String?,
        @Query("start") start: Int,
        @Query("count") count: Int,
        @QueryMap params: Map<String, String>
    ): Call<LocationVideosResponse>
}
