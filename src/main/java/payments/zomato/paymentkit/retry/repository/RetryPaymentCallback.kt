/*
 * Turns the retry request's Retrofit outcome into a Resource written to the repository's shared
 * result LiveData.
 */
package payments.zomato.paymentkit.retry.repository

import payments.zomato.network.PaymentNetworkResponse
import payments.zomato.network.Resource
import payments.zomato.paymentkit.network.NetworkCallback
import payments.zomato.paymentkit.paymentmethods.models.RetryPaymentResponse
import retrofit2.Call
import retrofit2.Response

class RetryPaymentCallback(val retryRepository: RetryRepository) : NetworkCallback<PaymentNetworkResponse<RetryPaymentResponse>>() {
    /**
     * Transport errors and failed responses both end here as an error Resource; the throwable is
     * dropped, so observers get no cause.
     */
    override fun onFailure(call: Call<PaymentNetworkResponse<RetryPaymentResponse>>?, t: Throwable?) {
        retryRepository.result.value = Resource.error()
    }

    override fun onResponse(call: Call<PaymentNetworkResponse<RetryPaymentResponse>>, response: Response<PaymentNetworkResponse<RetryPaymentResponse>>) {
        if (response.isSuccessful) {
            response.body()?.let {
                retryRepository.result.value = Resource.success(it)
                // Returning here keeps the success just written from being overwritten by the
                // error below.
                return
            }
        }
        // Unsuccessful responses and empty bodies are treated as failures
        onFailure(call, null)
    }
}
