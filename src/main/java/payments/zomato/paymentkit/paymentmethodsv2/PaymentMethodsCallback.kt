package payments.zomato.paymentkit.paymentmethodsv2

import payments.zomato.network.Resource
import payments.zomato.paymentkit.models.initializesdk.InitSdkData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Reports the promo sheets' payment methods call to [repository].paymentMethodsResult: success with
 * the answer (the user's country), an error with the failure's message otherwise.
 */
class PaymentMethodsCallback(private val repository: PaymentMethodsRepository) : Callback<InitSdkData.Container> {

    override fun onResponse(call: Call<InitSdkData.Container>, response: Response<InitSdkData.Container>) {
        val body = response.body()
        repository.paymentMethodsResult.value =
            if (response.isSuccessful && body != null) Resource.success(body) else Resource.error(response.message())
    }

    override fun onFailure(call: Call<InitSdkData.Container>, t: Throwable) {
        repository.paymentMethodsResult.value = Resource.error(t.message)
    }
}
