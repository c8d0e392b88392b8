package com.application.zomato.newRestaurant.network

import com.zomato.zdatakit.restaurantModals.RestaurantPhotosResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The photo albums of a restaurant, one page at a time: [count] photos from offset [start]. A null
 * [albumId] asks for every album; Retrofit leaves a null query value out of the request.
 */
interface PhotoAlbumApiService {

    @GET("restaurant_v2/{res_id}/photo_albums")
    fun fetchAlbumPhotos(
        @Path("res_id") resId: Int,
        @Query("album_id") albumId: String?,
        @Query("count") count: Int,
        @Query("start") start: Int,
        @QueryMap params: Map<String, String>
    ): Call<RestaurantPhotosResponse>
}
