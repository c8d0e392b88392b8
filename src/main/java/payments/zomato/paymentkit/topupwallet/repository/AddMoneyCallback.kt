package payments.zomato.paymentkit.topupwallet.repository

import payments.zomato.network.Resource
import payments.zomato.paymentkit.models.GSONGenericResponseObject.GsonGenericResponseContainer
import payments.zomato.paymentkit.network.NetworkCallback
import retrofit2.Call
import retrofit2.Response

/**
 * Every outcome of the add-money call ends up in the repository's addMoneyResource: a success
 * carries the unwrapped reply (its status and message), anything else is an error.
 */
class AddMoneyCallback(val repository: TopUpRepository) : NetworkCallback<GsonGenericResponseContainer>() {
    override fun onFailure(call: Call<GsonGenericResponseContainer>?, t: Throwable?) {
        repository.addMoneyResource.value = Resource.error(t?.message)
    }

    override fun onResponse(call: Call<GsonGenericResponseContainer>, response: Response<GsonGenericResponseContainer>) {
        val reply = response.body()?.responseContainer
        // Unsuccessful responses and bodies without a reply are treated as failures.
        if (response.isSuccessful && reply != null) {
            repository.addMoneyResource.value = Resource.success(reply)
        } else {
            onFailure(call, null)
        }
    }
}
