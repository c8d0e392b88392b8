/*
 * Declares the Retrofit endpoints that fetch review and restaurant suggestions; each method posts
 * its arguments as URL query parameters and returns an unexecuted Call of a RestaurantsContainer,
 * which the caller must enqueue or execute.
 */
package com.application.zomato.activities

import com.application.zomato.app.GsonParser
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SuggestionsApi {
    @POST("reviewsuggestions.json")
    fun fetchReviewSuggestions(@Query("city_id") cityId: Int, @QueryMap queryParams: Map<String, String>): retrofit2.Call<GsonParser.RestaurantsContainer>

    /**
     * The named queries are fixed, and any extra filters go through queryParams and are sent
     * alongside them.
     */
    @POST("restaurant_suggestions_v2.json")
    fun fetchRestaurantSuggestions(@Query("city_id") cityId: Int,
                                   @Query("lat") lat: Double,
                                   @Query("lon") lon: Double,
                                   @Query("source") source: String,
                                   @Query("q") query: String,
                                   @Query("start") start: Int,
                                   @Query("count") count: Int,
                                   @Query("user_id") userId: String,
                                   @QueryMap queryParams: Map<String, String>): retrofit2.Call<GsonParser.RestaurantsContainer>

}
