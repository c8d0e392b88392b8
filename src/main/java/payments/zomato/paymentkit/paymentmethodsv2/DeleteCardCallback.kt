package payments.zomato.paymentkit.paymentmethodsv2

import payments.zomato.network.Resource
import payments.zomato.paymentkit.models.GSONGenericResponseObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Reports a saved card's removal to [repository].deleteCardResource: success with the server's
 * message when its status is "success", an error with that message (or the failure's) otherwise.
 */
class DeleteCardCallback(private val repository: PaymentMethodsRepository) :
    Callback<GSONGenericResponseObject.GsonGenericResponseContainer> {

    override fun onResponse(
        call: Call<GSONGenericResponseObject.GsonGenericResponseContainer>,
        response: Response<GSONGenericResponseObject.GsonGenericResponseContainer>
    ) {
        val result = response.body()?.getResponseContainer()
        repository.deleteCardResource.value = if (response.isSuccessful && result?.status == "success") {
            Resource.success(result.message)
        } else {
            Resource.error(result?.message)
        }
    }

    override fun onFailure(call: Call<GSONGenericResponseObject.GsonGenericResponseContainer>, t: Throwable) {
        repository.deleteCardResource.value = Resource.error(t.message)
    }
}
