package payments.zomato.upibind.flows.onboarding.network

import payments.zomato.upibind.flows.onboarding.data.OnboardingStepResponse
import payments.zomato.upibind.flows.onboarding.fragments.upi_pin.data.SetUpiPinRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The UPI gateway service (tag "upi_gateway") that the shared view model of UPI onboarding is built with.
 * Every step answers with the page or work that comes next ([OnboardingStepResponse]).
 */
interface UpiGatewayApi {

    /** The first page of onboarding (mobile verification with its SIM choice). */
    @GET("/gw/upi/v1/onboarding/landing-page")
    suspend fun getLandingPage(
        @Query("device_id") deviceId: String?,
        @Query("mobile_number") mobileNumber: String?
    ): Response<OnboardingStepResponse>

    /** Starts verifying [mobileNumber]: the gateway answers with the SMS the device must send. */
    @FormUrlEncoded
    @POST("/gw/upi/v1/onboarding/verify-mobile")
    suspend fun verifyMobile(
        @Field("device_id") deviceId: String?,
        @Field("mobile_number") mobileNumber: String?,
        @Field("vpa") vpa: String?,
        @Field("sim_slot") simSlot: Int
    ): Response<OnboardingStepResponse>

    /** The verification SMS went out ([postbackParams] from its data): the gateway answers with the waiting page. */
    @FormUrlEncoded
    @POST("/gw/upi/v1/onboarding/sms-sent")
    suspend fun onSmsSent(
        @Field("device_id") deviceId: String?,
        @Field("postback_params") postbackParams: String?
    ): Response<OnboardingStepResponse>

    /** One poll of the binding started by the SMS; "pending" until the gateway has it. */
    @FormUrlEncoded
    @POST("/gw/upi/v1/onboarding/poll")
    suspend fun poll(
        @Field("device_id") deviceId: String?,
        @Field("polling_params") pollingParams: String?
    ): Response<OnboardingStepResponse>

    /** Adds a bank account ([flowType] from the link that opened the flow). */
    @FormUrlEncoded
    @POST("/gw/upi/v1/onboarding/add-account")
    suspend fun addAccount(
        @Field("device_id") deviceId: String?,
        @Field("flow_type") flowType: String?
    ): Response<OnboardingStepResponse>

    /** The bank the user picked ([postbackParams] of its click action): the gateway answers with its accounts. */
    @FormUrlEncoded
    @POST("/gw/upi/v1/onboarding/select-bank")
    suspend fun selectBank(
        @Field("device_id") deviceId: String?,
        @Field("postback_params") postbackParams: String?
    ): Response<OnboardingStepResponse>

    /** Opens PIN setup for the account of [request]. */
    @POST("/gw/upi/v1/onboarding/set-upi-pin")
    suspend fun setUpiPin(@Body request: SetUpiPinRequest): Response<OnboardingStepResponse>

    /** The card details entered on the PIN page, checked before the PIN is asked. */
    @FormUrlEncoded
    @POST("/gw/upi/v1/onboarding/card-details")
    suspend fun submitCardDetails(
        @Field("device_id") deviceId: String?,
        @Field("account_number") accountNumber: String?,
        @Field("bank_name") bankName: String?,
        @Field("bank_id") bankId: Int?,
        @Field("flow_id") flowId: String?,
        @Field("flow_type") flowType: String?,
        @Field("card_last_digits") cardDigits: String?,
        @Field("card_expiry") expiry: String?,
        @Field("masked_account_number") maskedAccountNumber: String?
    ): Response<OnboardingStepResponse>

    /** Starts the bank flow [flowDialer] for the UPI id [vpa] under the transaction [txnId]. */
    @FormUrlEncoded
    @POST("/gw/upi/v1/onboarding/start-flow")
    suspend fun startFlow(
        @Field("device_id") deviceId: String?,
        @Field("txn_id") txnId: String,
        @Field("flow") flowDialer: String,
        @Field("vpa") vpa: String?
    ): Response<OnboardingStepResponse>

    /** A tapped button's own call: its [url] with the [fields] of its post body. */
    @FormUrlEncoded
    @POST
    suspend fun callOnTap(
        @Url url: String,
        @Field("device_id") deviceId: String?,
        @FieldMap fields: Map<String, String>
    ): Response<OnboardingStepResponse>

    /** The encrypted PIN block [mpin] made with [mpinKey] for the flow [txnId]. */
    @FormUrlEncoded
    @POST("/gw/upi/v1/onboarding/submit-credentials")
    suspend fun submitCredentials(
        @Field("device_id") deviceId: String?,
        @Field("txn_id") txnId: String?,
        @Field("mpin") mpin: String,
        @Field("mpin_key") mpinKey: String
    ): Response<OnboardingStepResponse>
}
