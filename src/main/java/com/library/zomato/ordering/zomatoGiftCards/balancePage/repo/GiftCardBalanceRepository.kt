/*
 * Holds one stream per call. fetchBalance and claimGiftCard each set loading synchronously, so
 * they run on the main thread, and a ResourceCallback posts the outcome later. A null params map
 * becomes an empty one before the request.
 */
package com.library.zomato.ordering.zomatoGiftCards.balancePage.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.zomatoGiftCards.balancePage.data.GiftCardBalanceApiData
import com.library.zomato.ordering.zomatoGiftCards.giftCardClaimFragmentData.GiftCardClaimResponseWrapper
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Loads the gift card balance page and claims a gift card. Each result is posted as a [Resource]
 * (loading, then success or error) on the matching live data; a response whose status is not
 * "success" counts as an error that still carries the response.
 */
class GiftCardBalanceRepository(
    private val service: GiftCardBalanceService = RetrofitHelper.createService(GiftCardBalanceService::class.java)
) {
    private val balanceLiveData = MutableLiveData<Resource<GiftCardBalanceApiData>>()
    private val claimLiveData = MutableLiveData<Resource<GiftCardClaimResponseWrapper>>()

    fun getBalanceLiveData(): LiveData<Resource<GiftCardBalanceApiData>> = balanceLiveData

    fun getClaimLiveData(): LiveData<Resource<GiftCardClaimResponseWrapper>> = claimLiveData

    fun fetchBalance(params: HashMap<String, String>?) {
        // Loading is set before the request is enqueued, so observers see it ahead of this
        // request's posted result.
        balanceLiveData.value = Resource.loading()
        service.fetchBalance(params ?: HashMap()).enqueue(ResourceCallback(balanceLiveData) { it.status })
    }

    fun claimGiftCard(params: HashMap<String, String>?) {
        claimLiveData.value = Resource.loading()
        service.claimGiftCard(params ?: HashMap()).enqueue(ResourceCallback(claimLiveData) { it.status })
    }

    private class ResourceCallback<T>(
        private val target: MutableLiveData<Resource<T>>,
        private val statusOf: (T) -> String?
    ) : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            target.postValue(
                if (response.isSuccessful && body != null && statusOf(body) == "success") {
                    Resource.success(body)
                } else {
                    Resource.error(response.message(), body)
                }
            )
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            // No response came back, so the error has only the throwable's message.
            target.postValue(Resource.error(t.message))
        }
    }
}
