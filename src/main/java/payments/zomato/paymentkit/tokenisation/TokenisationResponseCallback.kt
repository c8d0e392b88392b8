package payments.zomato.paymentkit.tokenisation

import payments.zomato.network.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Posts the outcome of an opt-in request to [repository]'s optInLiveData: the alert box on success, the
 * server's message (or the failure's) otherwise.
 */
class TokenisationResponseCallback(private val repository: OptInRepository) : Callback<AlertBoxDataResponse> {

    override fun onResponse(call: Call<AlertBoxDataResponse>, response: Response<AlertBoxDataResponse>) {
        val body = response.body()
        repository.optInLiveData.postValue(
            if (response.isSuccessful && body != null) Resource.success(body)
            else Resource.error(body?.message, body)
        )
    }

    override fun onFailure(call: Call<AlertBoxDataResponse>, t: Throwable) {
        repository.optInLiveData.postValue(Resource.error(t.message))
    }
}
