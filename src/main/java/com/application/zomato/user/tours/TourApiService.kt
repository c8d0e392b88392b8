package com.application.zomato.user.tours

import java.io.Serializable
import retrofit2.Call
import retrofit2.http.POST

/**
 * Tells the server the profile tour was seen and dismissed, so it is not sent again.
 */
interface TourApiService {
    @POST("user/tour_seen")
    fun tourRequest(): Call<Serializable>
}
