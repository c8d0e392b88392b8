package com.application.zomato.newRestaurant.obp

import com.library.zomato.ordering.data.NewRestaurant
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Declares the Retrofit GET for a restaurant's menus, with the numeric restaurant id in the path
 * and the given params sent as query strings.
 */
interface ObpPageApiService {

    @GET("restaurant_v2/{resID}/menus")
    fun fetchMenus(@Path("resID") resId: Int, @QueryMap params: Map<String, String>): Call<NewRestaurant>
}
