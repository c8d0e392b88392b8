package payments.zomato.paymentkit.paymentmethodsv2

import payments.zomato.network.Resource
import payments.zomato.paymentkit.models.GsonGenericRemoveWalletResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Reports a linked wallet's removal to [repository].removeWalletState: success with the server's
 * message when its status is "success", an error with that message (or the failure's) otherwise.
 */
class RemoveWalletCallback(private val repository: PaymentMethodsRepository) :
    Callback<GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer> {

    override fun onResponse(
        call: Call<GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer>,
        response: Response<GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer>
    ) {
        val result = response.body()?.removeWalletResponse
        repository.removeWalletState.value = if (response.isSuccessful && result?.status == "success") {
            Resource.success(result.message)
        } else {
            Resource.error(result?.message)
        }
    }

    override fun onFailure(
        call: Call<GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer>,
        t: Throwable
    ) {
        repository.removeWalletState.value = Resource.error(t.message)
    }
}
