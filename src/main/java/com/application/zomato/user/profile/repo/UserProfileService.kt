/*
 * Retrofit suspend calls for three GET endpoints under user/{user_id}, each with the user id in
 * the path.
 */
package com.application.zomato.user.profile.repo

import com.application.zomato.user.profile.model.UserProfileData
import com.application.zomato.user.genericlisting.data.GenericListingResponse
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** A user's profile, their feed and the restaurants they have been to. */
interface UserProfileService {

    /**
     * Retrofit leaves out the postback_params query when it is null.
     */
    @GET("user/{user_id}/profile")
    suspend fun getProfile(@Path("user_id") userId: Int, @Query("postback_params") postbackParams: String?): UserProfileData

    @GET("user/{user_id}/feed")
    suspend fun getFeed(@Path("user_id") userId: Int, @QueryMap params: Map<String, String>): GenericListingResponse

    /**
     * Offset paging: start is the number of rows already held and count is the page size.
     * BeenHereListFetcher reads a page shorter than count as the last one.
     */
    @GET("user/{user_id}/been_here")
    suspend fun getBeenHere(@Path("user_id") userId: Int, @Query("start") start: Int, @Query("count") count: Int): List<RestaurantCompact>
}
