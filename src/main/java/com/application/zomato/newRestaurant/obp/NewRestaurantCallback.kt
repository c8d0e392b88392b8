/*
 * Receives the restaurant menu response and publishes it to the repository's live data as a
 * success or error resource. A successful response with a body also sends a tracking event
 * carrying the restaurant id.
 */
package com.application.zomato.newRestaurant.obp

import com.application.zomato.newRestaurant.tracking.RestaurantTracking
import com.library.zomato.ordering.data.NewRestaurant
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.BaseCallback
import retrofit2.Call
import retrofit2.Response

class NewRestaurantCallback(
    val repository: ObpRepository,
    val resId : String
) : BaseCallback<NewRestaurant>() {

    override fun onResponseImpl(
        call: Call<NewRestaurant>,
        response: Response<NewRestaurant>
    ) {
        // A 2xx status with a null body also falls through to the failure path below.
        if (response.raw().isSuccessful) {
            val responseBody: NewRestaurant? = response.body()
            if (responseBody != null) {
                repository.resourceData.value = Resource.success(responseBody)
                RestaurantTracking.trackEvent("ResMenuTabLoaded", resId)
                return
            }
        }
        // The message carries the HTTP status code, for example "error 404", or "error 200" when a
        // 200 came back with an empty body.
        onFailure(call, Throwable("error ${response.raw().code}"))
    }

    override fun onFailureImpl(call: Call<NewRestaurant>, t: Throwable) {
        // localizedMessage can be null, which gives an error resource with no message.
        repository.resourceData.value = Resource.error(t.localizedMessage)
    }
}
