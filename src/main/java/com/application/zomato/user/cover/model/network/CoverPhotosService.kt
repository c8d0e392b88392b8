package com.application.zomato.user.cover.model.network

import com.application.zomato.user.cover.model.data.CoverPhotosResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

/** Fetches the cover photos a user can pick. */
interface CoverPhotosService {
    @GET("user/cover_photos")
    fun fetchCoverPhotos(@QueryMap params: Map<String, String>): Call<CoverPhotosResponse>
}
