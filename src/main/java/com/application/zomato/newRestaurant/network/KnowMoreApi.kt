/*
 * Declares a Retrofit GET that requests the know-more data for one restaurant, with the given id
 * placed in the URL path.
 */
package com.application.zomato.newRestaurant.network

import com.application.zomato.newRestaurant.models.RestaurantKnowMoreApiResponseData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface KnowMoreApi {

    @GET("restaurant/max_safety/know_more/{res_id}")
    fun fetchKnowMore(@Path("res_id") resId: String): Call<RestaurantKnowMoreApiResponseData>

}
