/*
 * Fetches scheduling timings over Retrofit and publishes each stage to one live data holder. A
 * fetch cancels any call still in flight, posts loading, builds the request from location,
 * contextual params and the caller's inputs, and enqueues it. The callback then writes success or
 * error into the same holder, which observers read through getResponseLiveData.
 */
package com.library.zomato.ordering.orderscheduling.repo

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.orderscheduling.api.SchedulingApiService
import com.library.zomato.ordering.orderscheduling.data.SchedulingTimeResponseData
import com.library.zomato.ordering.utils.ContextualParamsHolder
import com.library.zomato.ordering.utils.LocationUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.BaseCallback
import com.zomato.crystal.data.ZomatoCrystalUtils
import retrofit2.Call
import retrofit2.Response

class SchedulingTimingsRepositoryImpl(
    private val apiService: SchedulingApiService,
) : SchedulingTimingsRepository {

    /**
     * Holds the most recent call so that the next fetch can cancel it before starting another.
     */
    private var call: Call<SchedulingTimeResponseData>? = null
    private val timingsPath = "gw/order/scheduling/timings"

    private val resultLiveData = MutableLiveData<Resource<SchedulingTimeResponseData>>()

    override fun getResponseLiveData(): MutableLiveData<Resource<SchedulingTimeResponseData>> {
        return resultLiveData
    }

    override fun fetchSchedulingTimings(
        source: String?,
        postBody: String?,
        deeplinkParams: HashMap<String, String>?,
    ) {
        call?.cancel()
        resultLiveData.value = Resource.loading(null)
        // A null or empty source falls back to timingsPath: source "" requests timingsPath, while
        // source "x/y" requests "x/y".
        val path = source.takeIf { !it.isNullOrEmpty() } ?: timingsPath

        val requestBodyMap: HashMap<String, Any?> = hashMapOf(
            "location" to LocationUtils.getLocationParam(),
            "post_body" to postBody,
            "deeplink_params" to deeplinkParams,
            "app_contextual_params" to ContextualParamsHolder.appContextualParams
        )

        // The request URL is the value of ZomatoCrystalUtils.getNetworkSecret() followed by the
        // chosen path.
        call = apiService.getSchedulingTimings(
            ZomatoCrystalUtils.getNetworkSecret() + path, requestBodyMap)

        call?.enqueue(object : BaseCallback<SchedulingTimeResponseData>() {
            override fun onFailureImpl(call: Call<SchedulingTimeResponseData>?, t: Throwable?
            ) {
                resultLiveData.value = Resource.error(t?.localizedMessage)
            }

            override fun onResponseImpl(call: Call<SchedulingTimeResponseData>?,
                response: Response<SchedulingTimeResponseData>?) {
                val schedulingTimeResponseData = response?.body()
                // Retrofit gives a null body for a non-success reply, so that reply is reported as
                // an error with no message.
                if (schedulingTimeResponseData != null) {
                    resultLiveData.value = Resource.success(schedulingTimeResponseData)
                } else {
                    resultLiveData.value = Resource.error(null)
                }
            }
        })
    }
}
