/*
 * Retrofit callback that feeds the page header into the repository's headerData with setValue,
 * which LiveData allows only on the main thread.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import payments.zomato.network.PaymentNetworkResponse
import payments.zomato.paymentkit.paymentmethodsv2.response.Header
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Hands the fetched page header to [repository].headerData; a failed fetch leaves it unchanged. */
class HeaderDataCallback(private val repository: PaymentMethodsRepository) : Callback<PaymentNetworkResponse<Header>> {

    override fun onResponse(call: Call<PaymentNetworkResponse<Header>>, response: Response<PaymentNetworkResponse<Header>>) {
        if (response.isSuccessful) {
            // A successful status with no body, or with a body whose response is null, also sets
            // nothing, so observers keep the last header.
            response.body()?.response?.let { repository.headerData.value = it }
        }
    }

    override fun onFailure(call: Call<PaymentNetworkResponse<Header>>, t: Throwable) = Unit
}
