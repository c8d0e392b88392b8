package payments.zomato.paymentkit.topupwallet.repository

import payments.zomato.network.Resource
import payments.zomato.paymentkit.network.NetworkCallback
import payments.zomato.paymentkit.topupwallet.model.TopUpWalletResponse
import retrofit2.Call
import retrofit2.Response

/**
 * Every outcome of the create-order call ends up in the repository's createOrderResource, as a
 * success (with the body) or an error.
 */
class CreateOrderCallback(val repository: TopUpRepository) : NetworkCallback<TopUpWalletResponse>() {
    override fun onFailure(call: Call<TopUpWalletResponse>?, t: Throwable?) {
        repository.createOrderResource.value = Resource.error(t?.message)
    }

    override fun onResponse(call: Call<TopUpWalletResponse>, response: Response<TopUpWalletResponse>) {
        val body = response.body()
        // Unsuccessful responses and empty bodies are treated as failures.
        if (response.isSuccessful && body != null) {
            repository.createOrderResource.value = Resource.success(body)
        } else {
            onFailure(call, null)
        }
    }
}
