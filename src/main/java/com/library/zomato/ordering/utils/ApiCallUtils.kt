package com.library.zomato.ordering.utils

import com.library.zomato.ordering.searchv14.network.SearchApiService
import com.zomato.commons.network.APICallback
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Runs the api call [apiCallActionData] describes (its url, body, params and encoding) and tells
 * [callback] the parsed response body, or the failure. With [addCommonParams] the app's common
 * query params go along with the call's own params. A call without a url fails at once.
 */
fun makeApiCall(apiCallActionData: ApiCallActionData, callback: APICallback<Any>, addCommonParams: Boolean) {
    val params = HashMap<String, String>()
    if (addCommonParams) {
        params.putAll(NetworkUtils.getCommonParams())
    }
    apiCallActionData.postParams?.let { params.putAll(it) }
    val service = RetrofitHelper.createService(SearchApiService::class.java, "Zomato")
    val call = ApiCallBuilder.buildCall(
        service,
        apiCallActionData.url,
        apiCallActionData.postBody,
        params,
        false,
        apiCallActionData.customData,
        null,
        apiCallActionData.requestEncodingType
    )
    if (call == null) {
        callback.onFailure(IllegalArgumentException("api call without a url"))
        return
    }
    call.enqueue(object : Callback<Any> {
        override fun onResponse(call: Call<Any>, response: Response<Any>) {
            val body = response.body()
            if (response.isSuccessful && body != null) {
                callback.onSuccess(body)
            } else {
                callback.onFailure(IllegalStateException(response.message()))
            }
        }

        override fun onFailure(call: Call<Any>, t: Throwable) {
            callback.onFailure(t)
        }
    })
}
