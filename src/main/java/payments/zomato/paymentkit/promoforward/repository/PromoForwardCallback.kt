package payments.zomato.paymentkit.promoforward.repository

import payments.zomato.network.Resource
import payments.zomato.paymentkit.models.initializesdk.InitSdkData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Reports the none-eligible sheet's payment methods call to [repository].responseLiveData: success
 * with the answer, an error with the failure's message otherwise.
 */
class PromoForwardCallback(private val repository: PromoForwardRepository) : Callback<InitSdkData.Container> {

    override fun onResponse(call: Call<InitSdkData.Container>, response: Response<InitSdkData.Container>) {
        val body = response.body()
        repository.responseLiveData.value =
            if (response.isSuccessful && body != null) Resource.success(body) else Resource.error(response.message())
    }

    override fun onFailure(call: Call<InitSdkData.Container>, t: Throwable) {
        repository.responseLiveData.value = Resource.error(t.message)
    }
}
