/*
 * Sends the autopay sheet's two requests and publishes each outcome as a Resource in its own
 * LiveData. Each call sets its LiveData to loading directly, so it must be made on the main
 * thread. Retrofit's callback then posts the success or error back to the main thread. The two
 * results are kept apart, so a cancel in progress does not touch the loaded payment methods.
 */
package payments.zomato.paymentkit.autopay

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.retrofit.RetrofitHelper
import okhttp3.RequestBody
import payments.zomato.network.ApiResponse
import payments.zomato.network.Resource
import payments.zomato.network.ResponseWrapper
import payments.zomato.paymentkit.paymentmethodsv2.response.PaymentMethodsResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The requests of the autopay sheet, on the payments network: the payment methods that can pay
 * for an autopay ([optionsResult]) and the cancelling of an autopay ([cancelResult]). Each result
 * goes through loading, then success or error.
 */
class AutoPayInteractor {

    /**
     * Both endpoints take the caller's body and query parameters as they are and are resolved
     * against the payments network's base url.
     */
    interface AutoPayService {
        @POST("get_payment_methods")
        fun getOptions(
            @Body body: RequestBody,
            @QueryMap params: Map<String, String>
        ): Call<ResponseWrapper<PaymentMethodsResponse>>

        @POST("cancel_autopay")
        fun cancelAutoPay(
            @Body body: RequestBody,
            @QueryMap params: Map<String, String>
        ): Call<CancelAutoPayResponse>
    }

    /**
     * Holds the whole response envelope, so observers unwrap the payment methods themselves.
     */
    val optionsResult = MutableLiveData<Resource<ResponseWrapper<PaymentMethodsResponse>>>()
    /**
     * The cancel body is wrapped in ApiResponse so that a success can carry a null body.
     */
    val cancelResult = MutableLiveData<Resource<ApiResponse<CancelAutoPayResponse>>>()

    /**
     * The getter asks RetrofitHelper for the service on every access, so each request creates its
     * own service instance.
     */
    private val service: AutoPayService
        get() = RetrofitHelper.createService(AutoPayService::class.java, "payments_network")

    /** Loads the payment methods for the sheet. */
    fun getOptions(body: RequestBody, params: Map<String, String>) {
        optionsResult.value = Resource.loading()
        service.getOptions(body, params).enqueue(object : Callback<ResponseWrapper<PaymentMethodsResponse>> {
            override fun onResponse(
                call: Call<ResponseWrapper<PaymentMethodsResponse>>,
                response: Response<ResponseWrapper<PaymentMethodsResponse>>
            ) {
                val body = response.body()
                // Success needs both a 2xx status and a parsed body. For example, a 200 with an
                // empty body becomes an error carrying the HTTP status message.
                optionsResult.postValue(
                    if (response.isSuccessful && body != null) Resource.success(body) else Resource.error(response.message())
                )
            }

            override fun onFailure(call: Call<ResponseWrapper<PaymentMethodsResponse>>, t: Throwable) {
                // A network failure becomes an error with the throwable's message, which may be
                // null.
                optionsResult.postValue(Resource.error(t.message))
            }
        })
    }

    /** Loads the payment methods again (the sheet's retry). */
    fun makeRequest(body: RequestBody, params: Map<String, String>) = getOptions(body, params)

    /** Cancels the autopay the sheet was opened for; [params] say which. */
    fun cancelAutoPay(body: RequestBody, params: Map<String, String>) {
        cancelResult.value = Resource.loading()
        service.cancelAutoPay(body, params).enqueue(object : Callback<CancelAutoPayResponse> {
            override fun onResponse(call: Call<CancelAutoPayResponse>, response: Response<CancelAutoPayResponse>) {
                // Unlike getOptions, any 2xx response counts as success here, even with an empty
                // body.
                cancelResult.postValue(
                    if (response.isSuccessful) Resource.success(ApiResponse(response.body())) else Resource.error(response.message())
                )
            }

            override fun onFailure(call: Call<CancelAutoPayResponse>, t: Throwable) {
                cancelResult.postValue(Resource.error(t.message))
            }
        })
    }
}
