/*
 * Loads a restaurant's know-more content with Retrofit and publishes each step of the load as a
 * KnowMoreItem on one LiveData. fetchData sets LOADING at once and then enqueues the request. Its
 * callback turns a usable body into the header, the curated rows and the button. A non-2xx status,
 * a missing body or a call failure ends as an ERROR item carrying a message.
 */
package com.application.zomato.newRestaurant.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.newRestaurant.models.RestaurantKnowMoreApiResponseData
import com.application.zomato.newRestaurant.network.KnowMoreApi
import com.application.zomato.newRestaurant.uiHelpers.HeaderItem
import com.application.zomato.newRestaurant.uiHelpers.KnowMoreItem
import com.application.zomato.newRestaurant.uiHelpers.RestaurantKnowMoreDisplayDataType
import com.library.zomato.ordering.home.curator.HomeCurator
import com.zomato.commons.network.retrofit.RetrofitHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The restaurant know-more page of [resId]: each load shows LOADING, then SUCCESS with the header,
 * rows and footer button ([HeaderItem]) or ERROR with the failure text, through [displayLD].
 */
class RestaurantKnowMoreViewModel(
    private val resId: String,
    private val api: KnowMoreApi = RetrofitHelper.createService(KnowMoreApi::class.java)
) : ViewModel() {

    /**
     * Turns the response's raw results into list rows for the SUCCESS item; the one instance
     * serves every load.
     */
    private val curator = HomeCurator()

    /**
     * Holds only the latest state, so each new item replaces the one before it for observers.
     */
    val displayLD = MutableLiveData<KnowMoreItem>()

    /**
     * Can be called again to reload, and each call shows LOADING before its request goes out.
     */
    fun fetchData() {
        displayLD.value = KnowMoreItem(RestaurantKnowMoreDisplayDataType.LOADING)
        api.fetchKnowMore(resId).enqueue(object : Callback<RestaurantKnowMoreApiResponseData> {
            override fun onResponse(call: Call<RestaurantKnowMoreApiResponseData>, response: Response<RestaurantKnowMoreApiResponseData>) {
                val body = response.body()
                // A 4xx or 5xx status and a 2xx with no body both end here. For those,
                // response.message() is the HTTP status text, such as "Not Found" for a 404.
                if (!response.isSuccessful || body == null) {
                    displayLD.value = KnowMoreItem(RestaurantKnowMoreDisplayDataType.ERROR, response.message())
                    return
                }
                displayLD.value = KnowMoreItem(
                    RestaurantKnowMoreDisplayDataType.SUCCESS,
                    HeaderItem(body.header, curator.curate(body.results), body.button)
                )
            }

            // Network and conversion errors arrive here; t.message may be null, so the ERROR item
            // can carry no text.
            override fun onFailure(call: Call<RestaurantKnowMoreApiResponseData>, t: Throwable) {
                displayLD.value = KnowMoreItem(RestaurantKnowMoreDisplayDataType.ERROR, t.message)
            }
        })
    }
}
