/*
 * Turns the answer to a payment status report into a Resource on the repository's
 * paymentStatusLiveData, so whoever observes that LiveData sees the outcome of the report for the
 * order this callback was made for.
 */
package com.application.zomato.gold.newgold.cart.repositories

import com.application.zomato.gold.newgold.cart.models.GoldPaymentStatusResponse
import com.zomato.commons.network.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answers the payment status report of order [orderId] (sent with [status] and [paytmRequest]) into
 * the repository's payment status LiveData.
 */
class PostPaymentCallback(
    private val repository: GoldCartRepository,
    val orderId: String,
    val status: String,
    val paytmRequest: String?
) : Callback<GoldPaymentStatusResponse> {

    /**
     * A success needs both a successful HTTP code and a non-null body. Otherwise the error carries
     * the response's status message and whatever body came back.
     */
    override fun onResponse(call: Call<GoldPaymentStatusResponse>, response: Response<GoldPaymentStatusResponse>) {
        val body = response.body()
        repository.paymentStatusLiveData.postValue(
            if (response.isSuccessful && body != null) Resource.success(body)
            else Resource.error(response.message(), body)
        )
    }

    /**
     * postValue hands the value to the main thread, so this works whatever thread the callback
     * runs on. A network failure posts the throwable's message with no data.
     */
    override fun onFailure(call: Call<GoldPaymentStatusResponse>, t: Throwable) {
        repository.paymentStatusLiveData.postValue(Resource.error(t.message, null))
    }
}
