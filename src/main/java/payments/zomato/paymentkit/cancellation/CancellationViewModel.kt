package payments.zomato.paymentkit.cancellation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import payments.zomato.network.Resource
import payments.zomato.paymentkit.models.GSONGenericResponseObject
import payments.zomato.paymentkit.network.NetworkCallback
import payments.zomato.paymentkit.paymentmethods.repository.PaymentMethodsRepository
import retrofit2.Call
import retrofit2.Response

/**
 * Cancels the payment of [request] when the user gives it up from a waiting screen. The state of
 * the call goes out as a Resource: loading, then success with the server's reply, or error with its
 * message. The waiting screen closes on either outcome.
 */
class CancellationViewModel(
    val request: CancellationRequest,
    private val service: PaymentMethodsRepository,
) {

    private val result = MutableLiveData<Resource<GSONGenericResponseObject>>()

    val cancellationResult: LiveData<Resource<GSONGenericResponseObject>>
        get() = result

    /** The same LiveData as [cancellationResult]. */
    val cancellationStatus: LiveData<Resource<GSONGenericResponseObject>>
        get() = result

    fun cancel() {
        result.value = Resource.loading()
        service.cancelPayment(request.trackId, request.reason)
            .enqueue(object : NetworkCallback<GSONGenericResponseObject.GsonGenericResponseContainer>() {
                override fun onResponse(
                    call: Call<GSONGenericResponseObject.GsonGenericResponseContainer>,
                    response: Response<GSONGenericResponseObject.GsonGenericResponseContainer>,
                ) {
                    val body = response.body()?.responseContainer
                    result.value = if (response.isSuccessful && body?.status == "success") {
                        Resource.success(body)
                    } else {
                        Resource.error(body?.message)
                    }
                }

                override fun onFailure(
                    call: Call<GSONGenericResponseObject.GsonGenericResponseContainer>,
                    t: Throwable,
                ) {
                    result.value = Resource.error(t.message)
                }
            })
    }

    /** The same call as [cancel]. */
    fun cancelPayment() = cancel()
}
