package com.application.zomato.activities

import com.application.zomato.app.GsonParser
import retrofit2.http.POST as o
import retrofit2.http.Query as t
import retrofit2.http.QueryMap as u

interface SuggestionsApi {
    @o("reviewsuggestions.json")
    fun fetchReviewSuggestions(@t("city_id") cityId: Int, @u queryParams: Map<String, String>): retrofit2.Call<GsonParser.RestaurantsContainer>

    /**
     * Both endpoints answer with GsonParser.RestaurantsContainer, so one parser serves both. Here
     * user_id is sent as a String, while city_id, start and count are Ints.
     */
    @o("restaurant_suggestions_v2.json")
    fun fetchRestaurantSuggestions(@t("city_id") cityId: Int,
                                   @t("lat") lat: Double,
                                   @t("lon") lon: Double,
                                   @t("source") source: String,
                                   @t("q") query: String,
                                   @t("start") start: Int,
                                   @t("count") count: Int,
                                   @t("user_id") userId: String,
                                   @u queryParams: Map<String, String>): retrofit2.Call<GsonParser.RestaurantsContainer>

}
