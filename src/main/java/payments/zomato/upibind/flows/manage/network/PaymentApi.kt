/*
 * Declares the Retrofit endpoints of the payment flow; every method is a suspend function
 * returning Response, so a non-2xx reply comes back for the caller to inspect instead of being
 * thrown.
 */
package payments.zomato.upibind.flows.manage.network

import okhttp3.RequestBody

import payments.npci.data.request.CompletePaymentRequest
import payments.npci.data.request.CompletePaymentResponse
import payments.npci.data.request.VerifyPaymentRequest
import payments.npci.data.response.MakePaymentResponse
import payments.npci.data.response.VerifyPaymentResponse
import payments.zomato.upibind.flows.manage.data.ConvertAmountResponse
import payments.zomato.upibind.flows.manage.data.ValidateVPAResponse
import payments.zomato.upibind.flows.manage.data.request.ValidateVPARequest
import payments.zomato.upibind.flows.manage.fragments.pay_info_page.data.PayInfoPageResponseContainer

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PaymentApi {

    /**
     * amount may be null, and then the query parameter is left out.
     */
    @GET("/gw/upi/v1/amount-data")
    suspend fun getAmountData(
        @Query("device_id") deviceId: String,
        @Query("amount") amount: String?
    ): Response<ConvertAmountResponse>

    /**
     * With encoded = true the path argument, slashes included, is inserted unescaped, so
     * PaymentRepositoryImpl chooses the endpoint at call time.
     */
    @POST("{path}")
    suspend fun makePaymentAtPath(
        @Path("path", encoded = true) path: String, @Body body: RequestBody
    ): Response<MakePaymentResponse>

    @POST("/gw/upi/v1/verify-payment")
    suspend fun verifyPayment(@Body req: VerifyPaymentRequest): Response<VerifyPaymentResponse>

    /**
     * Called with the fixed pay-info-page path or with a path taken from an OpenPayActionItem.
     */
    @POST("{path}")
    suspend fun postPayInfoPage(
        @Path("path", encoded = true) path: String, @Body body: RequestBody
    ): Response<PayInfoPageResponseContainer>

    @POST("/gw/upi/v1/complete-payment")
    suspend fun completePayment(@Body req: CompletePaymentRequest): Response<CompletePaymentResponse>

    @POST("/gw/upi/v1/validate-vpa")
    suspend fun validateVpa(@Body req: ValidateVPARequest): Response<ValidateVPAResponse>
}
