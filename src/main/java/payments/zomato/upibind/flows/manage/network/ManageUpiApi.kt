/*
 * Declares the Retrofit endpoints for UPI account management, mandates, QR pages and payments, on
 * top of those inherited from OnboardingApi. Suspend methods that return a model type give the
 * parsed body directly and throw on a non-2xx reply. Those returning Response<JsonElement> leave
 * the status check and JSON parsing to the caller. Methods returning Call are not suspend
 * functions, and nothing is sent until the caller executes or enqueues the Call. Paths starting
 * with "/" resolve from the host root of the base URL, not under any path the base URL carries.
 */
package payments.zomato.upibind.flows.manage.network

import com.google.gson.JsonElement

import okhttp3.RequestBody

import payments.npci.data.request.CompletePaymentRequest
import payments.npci.data.request.CompletePaymentResponse
import payments.npci.data.request.MandateDetailsRequest
import payments.npci.data.request.VerifyPaymentRequest
import payments.npci.data.response.VerifyPaymentResponse
import payments.zomato.upibind.flows.manage.data.GenericUpiResponse
import payments.zomato.upibind.flows.manage.data.MandateGenericResponse
import payments.zomato.upibind.flows.manage.data.SectionisedSnippetResponseData
import payments.zomato.upibind.flows.manage.data.ValidateVPAResponse
import payments.zomato.upibind.flows.manage.data.request.DeregisterUpiRequest
import payments.zomato.upibind.flows.manage.data.request.RemoveBankAccountRequest
import payments.zomato.upibind.flows.manage.data.request.SetPrimaryAccountRequest
import payments.zomato.upibind.flows.manage.data.request.ValidateVPARequest
import payments.zomato.upibind.flows.manage.fragments.manage_upi_account.data.request.ManageAccountRequest
import payments.zomato.upibind.flows.manage.fragments.manage_upi_account.data.response.ManageAccountResponse
import payments.zomato.upibind.flows.manage.fragments.manage_upi_account.data.response.ManageUpiResponse
import payments.zomato.upibind.flows.onboarding.network.OnboardingApi
import payments.zomato.upibind.generic.qrscreen.data.QrScanPageDataWrapper

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ManageUpiApi : OnboardingApi {

    /**
     * vpa may be null; Retrofit leaves a null query value out of the URL.
     */
    @GET("/gw/upi/v1/manage")
    suspend fun getManageUpi(
        @Query("mobile_number") mobileNumber: String,
        @Query("device_id") deviceId: String,
        @Query("vpa") vpa: String?
    ): ManageUpiResponse

    /**
     * The raw reply is returned, so the caller has to check isSuccessful and parse the JsonElement
     * body itself.
     */
    @POST("/gw/upi/v1/manage-active-mandate")
    suspend fun getActiveMandate(@Body req: MandateDetailsRequest): Response<JsonElement>

    @GET("/gw/upi/v1/share-qr")
    suspend fun getShareQr(
        @Query("device_id") deviceId: String,
        @Query("amount") amount: String?
    ): Response<JsonElement>

    @GET("/gw/upi/v1/mandates-history")
    suspend fun getMandatesHistory(
        @Query("device_id") deviceId: String,
    ): MandateGenericResponse

    @GET("/gw/upi/v1/mandates")
    suspend fun getMandates(@Query("device_id") deviceId: String): MandateGenericResponse

    /**
     * Each map entry becomes one query parameter.
     */
    @GET("/gw/upi/v1/scan-pay-page")
    fun getScanPayPage(@QueryMap queryParams: Map<String, String>): Call<QrScanPageDataWrapper>

    @POST
    fun postMapToUrl(
        @Url url: String,
        @Body fcmMap: HashMap<String, Any>,
    ): Call<Any>

    @POST
    fun postBodyToUrl(@Url url: String, @Body body: RequestBody?): Call<Any>

    @POST("/gw/upi/v1/verify-payment")
    suspend fun verifyPayment(@Body req: VerifyPaymentRequest): VerifyPaymentResponse

    /**
     * encoded = true stops Retrofit from escaping '/' in requestid, so the argument can carry a
     * whole relative path rather than one segment.
     */
    @POST("{user_id}")
    suspend fun postToUserPath(@Path(
        "user_id", encoded = true
    ) requestid: String, @Body body: RequestBody?): Response<JsonElement>

    /**
     * Sends a form body built by the caller; the type allows it to be null.
     */
    @POST
    fun postFormToUrl(@Url url: String, @Body body: okhttp3.FormBody?): Call<Any>

    @POST("/gw/upi/v1/complete-payment")
    suspend fun completePayment(@Body req: CompletePaymentRequest): CompletePaymentResponse

    @POST("/gw/upi/v1/validate-vpa")
    suspend fun validateVpa(@Body req: ValidateVPARequest): ValidateVPAResponse

    @GET("{user_id}")
    suspend fun getUserPayload(@Path(
        "user_id", encoded = true
    ) requestid: String, @QueryMap queryParams: Map<String, String>): Response<JsonElement>

    /**
     * Same dynamic path as getUserPayload, but as a Call whose body is parsed into
     * MandateGenericResponse.
     */
    @GET("{user_id}")
    fun getUserMandates(@Path(
        "user_id", encoded = true
    ) requestid: String, @QueryMap queryParams: Map<String, String>): Call<MandateGenericResponse>

    @POST("/gw/upi/v1/remove-account")
    suspend fun removeAccount(@Body req: RemoveBankAccountRequest): GenericUpiResponse

    @POST("/gw/upi/v1/set-primary-account")
    suspend fun setPrimaryAccount(@Body req: SetPrimaryAccountRequest): GenericUpiResponse

    @GET("/gw/upi/v1/blocked-vpas")
    suspend fun getBlockedVpas(@Query("device_id") deviceId: String): MandateGenericResponse

    @POST("/gw/upi/v1/manage-account")
    suspend fun manageAccount(@Body body: ManageAccountRequest): ManageAccountResponse

    @POST("/gw/upi/v1/deregister-account")
    suspend fun deregisterAccount(@Body body: DeregisterUpiRequest): GenericUpiResponse

    @GET("/gw/upi/v1/mandate-detail")
    suspend fun getMandateDetail(
        @Query("device_id") deviceId: String, @Query("umn") umn: String
    ): MandateGenericResponse

    @GET("/gw/upi/v1/home")
    suspend fun getHome(@QueryMap queryParams: Map<String, String>): SectionisedSnippetResponseData

    /**
     * Hits the same validate-vpa endpoint as validateVpa, but with a free-form map body and as a
     * Call instead of a suspend function.
     */
    @POST("/gw/upi/v1/validate-vpa")
    fun validateVpaForm(@Body body: HashMap<String, String>): Call<ValidateVPAResponse>
}
