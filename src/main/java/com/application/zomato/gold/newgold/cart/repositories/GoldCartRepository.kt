package com.application.zomato.gold.newgold.cart.repositories

import androidx.lifecycle.MutableLiveData
import com.application.zomato.gold.newgold.cart.models.GoldCartData
import com.application.zomato.gold.newgold.cart.models.GoldPaymentStatusResponse
import com.application.zomato.gold.newgold.cart.models.GoldPlaceOrderResult
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The Gold cart's network side. Each call's state goes to its LiveData: the cart page to
 * [cartLiveData], the placed order to [placeOrderLiveData] and the payment status to
 * [paymentStatusLiveData] (filled through [PostPaymentCallback]).
 */
class GoldCartRepository(
    val service: GoldCartService = RetrofitHelper.createService(GoldCartService::class.java)
) {
    val cartLiveData = MutableLiveData<Resource<GoldCartData>>()
    val placeOrderLiveData = MutableLiveData<Resource<GoldPlaceOrderResult?>>()
    val paymentStatusLiveData = MutableLiveData<Resource<GoldPaymentStatusResponse>>()

    fun fetchCart(params: Map<String, String>) {
        cartLiveData.value = Resource.loading()
        service.getCart(params).enqueue(ResourceCallback(cartLiveData))
    }

    fun placeOrder(params: Map<String, String>) {
        placeOrderLiveData.value = Resource.loading()
        service.placeOrder(params).enqueue(ResourceCallback(placeOrderLiveData))
    }

    /** Posts a call's body as success, or an error with the failure's message. */
    private class ResourceCallback<T>(private val liveData: MutableLiveData<Resource<T>>) : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            liveData.postValue(
                if (response.isSuccessful && body != null) Resource.success(body)
                else Resource.error(response.message(), body)
            )
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            liveData.postValue(Resource.error(t.message, null))
        }
    }
}
