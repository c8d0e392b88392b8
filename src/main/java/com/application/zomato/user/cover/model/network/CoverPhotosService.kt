package com.application.zomato.user.cover.model.network

import com.application.zomato.user.cover.model.data.CoverPhotosResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/** Fetches the cover photos a user can pick, and sets the picked one as the profile's cover. */
interface CoverPhotosService {
    @GET("user/cover_photos")
    fun fetchCoverPhotos(@QueryMap params: Map<String, String>): Call<CoverPhotosResponse>

    /** Any 2xx answer means the cover is set. */
    @FormUrlEncoded
    @POST("user/cover_photo")
    fun setCoverPhoto(@Field("photo_id") photoId: String, @QueryMap params: Map<String, String>): Call<ResponseBody>
}
