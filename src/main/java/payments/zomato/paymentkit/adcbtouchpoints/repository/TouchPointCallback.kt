/*
 * Turns the response of the touch point page fetch into a Resource on the shared repository's
 * pageResult LiveData. A result counts as success only when the HTTP call succeeded, the wrapped
 * response is present, its status is exactly "success" and it carries data. Every other outcome,
 * including transport errors, posts the same Resource.error().
 */
package payments.zomato.paymentkit.adcbtouchpoints.repository

import payments.zomato.network.PaymentNetworkResponse
import payments.zomato.network.Resource
import payments.zomato.paymentkit.adcbtouchpoints.models.TouchPointResponse
import payments.zomato.paymentkit.network.NetworkCallback
import retrofit2.Call
import retrofit2.Response

class TouchPointCallback(val repository: TouchPointRepository) :
    NetworkCallback<PaymentNetworkResponse<TouchPointResponse>>() {

    override fun onFailure(call: Call<PaymentNetworkResponse<TouchPointResponse>>, err: Throwable?) {
        repository.pageResult.value = Resource.error()
    }

    override fun onResponse(
        call: Call<PaymentNetworkResponse<TouchPointResponse>>,
        response: Response<PaymentNetworkResponse<TouchPointResponse>>
    ) {
        val paymentNetworkResponse = response.body()
        val touchPointResponse = paymentNetworkResponse?.response

        // Anything other than a successful response carrying page data is treated as a failure
        if (!response.isSuccessful || touchPointResponse == null || touchPointResponse.status != "success" || touchPointResponse.data == null) {
            // Passing a null error means failed checks and network failures look identical to
            // observers.
            onFailure(call, null)
        } else {
            repository.pageResult.value = Resource.success(touchPointResponse.data)
        }
    }
}
