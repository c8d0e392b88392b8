package com.zomato.chatsdk.chatcorekit.network.service

import com.zomato.chatsdk.chatcorekit.network.response.LocationImageResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/** Chat server calls about places the user shares. */
interface LocationService {
    /** A map snapshot of the point, stored with the conversation. */
    @GET
    suspend fun fetchLocationImage(
        @Url path: String,
        @Query("lat") lat: Double,
        @Query("long") long: Double,
        @Query("conversationId") conversationId: String
    ): Response<LocationImageResponse>
}
