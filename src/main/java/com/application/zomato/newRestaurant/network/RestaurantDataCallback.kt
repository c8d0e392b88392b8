/*
 * Adapts Retrofit's callback for the restaurant photos response to the media kit's data callback,
 * relaying the body on a response and a fixed error on failure.
 */
package com.application.zomato.newRestaurant.network

import com.zomato.library.mediakit.DataCallback
import com.zomato.library.mediakit.photos.album.AlbumFetchCallback
import com.zomato.zdatakit.restaurantModals.RestaurantPhotosResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RestaurantDataCallback(callback: AlbumFetchCallback) : Callback<RestaurantPhotosResponse> {

    val callback: DataCallback<RestaurantPhotosResponse> = callback

    override fun onResponse(call: Call<RestaurantPhotosResponse>, response: Response<RestaurantPhotosResponse>?) {
        // Every HTTP response, including an error status, reaches onSuccess, so data is null
        // whenever the status is not 2xx or the response is null.
        val data = response?.body()

        callback.onSuccess(data)
    }

    override fun onFailure(call: Call<RestaurantPhotosResponse>, t: Throwable) {
        // The original throwable t is not passed on, so callers always get the same message.
        callback.onFailure(Throwable("Invalid API response"))
    }
}
