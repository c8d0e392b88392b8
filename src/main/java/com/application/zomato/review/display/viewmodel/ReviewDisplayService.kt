/*
 * Retrofit description of a restaurant's paged reviews endpoint. The call suspends and returns the
 * parsed page, and the filters and paging values go in as query parameters.
 */
package com.application.zomato.review.display.viewmodel

import com.application.zomato.review.display.model.ReviewSectionWrapper
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

/** The review sections of a restaurant, a page at a time. */
interface ReviewDisplayService {

    @GET("restaurant/{res_id}/reviews")
    suspend fun getReviews(@Path("res_id") resId: Int, @QueryMap params: Map<String, String>): Response

    /**
     * One page of sections. has_more and postback_params decide whether there is a next request
     * and what it sends.
     */
    class Response(
        @Expose @SerializedName("sections") val sections: List<ReviewSectionWrapper>? = null,
        @Expose @SerializedName("has_more") val hasMore: Boolean? = null,
        @Expose @SerializedName("postback_params") val postbackParams: String? = null
    )
}
