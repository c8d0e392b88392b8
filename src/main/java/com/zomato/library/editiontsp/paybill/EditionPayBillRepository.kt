package com.zomato.library.editiontsp.paybill

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.library.editiontsp.EditionApiService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

/**
 * Fetches the pay-bill page, places the bill's order and polls the paid order's status. Each
 * result (loading, then success or error) is posted to [pageLiveData], [placeOrderLiveData] or
 * [pollerLiveData].
 */
class EditionPayBillRepository(private val apiService: EditionApiService) {

    val pageLiveData = MutableLiveData<Resource<EditionPayBillResponse>>()

    val placeOrderLiveData = MutableLiveData<Resource<EditionPayBillPlaceOrderResponse>>()

    val pollerLiveData = MutableLiveData<Resource<EditionPayBillPollerResponse>>()

    fun fetchPage() {
        pageLiveData.postValue(Resource.loading())
        apiService.getPayBillPage(payBillPageUrl).enqueue(PageCallback(pageLiveData))
    }

    /** Places the order with [params] as its JSON body. */
    fun placeOrder(params: Map<String, String?>) {
        placeOrderLiveData.postValue(Resource.loading())
        apiService.placePayBillOrder(placeOrderUrl, jsonBody(params)).enqueue(StatusCallback(placeOrderLiveData))
    }

    /** Asks for the status of the paid order [params] names. */
    fun pollStatus(params: Map<String, String?>) {
        pollerLiveData.postValue(Resource.loading())
        apiService.pollPayBillStatus(statusUrl, jsonBody(params)).enqueue(StatusCallback(pollerLiveData))
    }

    private fun jsonBody(params: Map<String, String?>) = JSONObject().apply {
        params.forEach { (key, value) -> if (value != null) put(key, value) }
    }.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

    /** Only status "success" counts as success. */
    private class PageCallback(
        private val liveData: MutableLiveData<Resource<EditionPayBillResponse>>
    ) : ApiCallback<EditionPayBillResponse>() {

        override fun onResponseImpl(call: Call<EditionPayBillResponse>, response: Response<EditionPayBillResponse>) {
            val body = response.body()
            if (body?.status == "success") {
                liveData.postValue(Resource.success(body))
            } else {
                liveData.postValue(Resource.error(body?.message ?: response.message()))
            }
        }

        override fun onFailureImpl(call: Call<EditionPayBillResponse>, t: Throwable) {
            liveData.postValue(Resource.error(t.message))
        }
    }

    /**
     * Any body is a success: its own status ("success", "pending", "failed") says what the page
     * does next. Only a missing body or a failed call is an error.
     */
    private class StatusCallback<T>(private val liveData: MutableLiveData<Resource<T>>) : ApiCallback<T>() {

        override fun onResponseImpl(call: Call<T>, response: Response<T>) {
            val body = response.body()
            if (body != null) liveData.postValue(Resource.success(body)) else liveData.postValue(Resource.error(response.message()))
        }

        override fun onFailureImpl(call: Call<T>, t: Throwable) {
            liveData.postValue(Resource.error(t.message))
        }
    }

    companion object {
        val payBillPageUrl: String
            get() = "${ZomatoCrystalUtils.getNetworkSecret()}gw/edition/v1/pay_bill/page"

        val placeOrderUrl: String
            get() = "${ZomatoCrystalUtils.getNetworkSecret()}gw/edition/v1/pay_bill/place_order"

        val statusUrl: String
            get() = "${ZomatoCrystalUtils.getNetworkSecret()}gw/edition/v1/pay_bill/status"
    }
}
