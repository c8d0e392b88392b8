package payments.zomato.paymentkit.paymentmethods.repository

import okhttp3.RequestBody
import payments.zomato.network.PaymentNetworkResponse
import payments.zomato.paymentkit.adcbtouchpoints.models.TouchPointResponse
import payments.zomato.paymentkit.models.GSONGenericResponseObject
import payments.zomato.paymentkit.models.GetUserDefaultPaymentResponse.GetUserDefaultPayment
import payments.zomato.paymentkit.models.Response.MakePayment
import payments.zomato.paymentkit.models.completePayment.CompletePaymentResponse
import payments.zomato.paymentkit.models.initializesdk.CountryData
import payments.zomato.paymentkit.models.initializesdk.InitResponse
import payments.zomato.paymentkit.models.initializesdk.InitSdkData
import payments.zomato.paymentkit.models.verifyPayment.VerifyPaymentResponse
import payments.zomato.paymentkit.paymentmethods.models.RetryPaymentResponse
import payments.zomato.paymentkit.topupwallet.model.TopUpWalletResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * The payments kit's Retrofit service (ApiClient.getService()): SDK start-up, the user's default
 * payment method, making a payment, the payment status check and the retry page. Calls are enqueued
 * with the kit's NetworkCallbacks.
 */
interface PaymentMethodsRepository {

    @POST("init_sdk")
    fun initSdk(@Body body: RequestBody): Call<PaymentNetworkResponse<InitResponse>>

    /** The same start-up call, also running the server's health check of the payment SDKs. */
    @POST("init_sdk_with_health_check")
    fun initSdkWithHealthCheck(@Body body: RequestBody): Call<PaymentNetworkResponse<InitResponse>>

    /** The payment methods of the promo sheets, read there for the user's country. */
    @POST("get_payment_methods")
    fun getPaymentMethods(@Body body: RequestBody): Call<InitSdkData.Container>

    @FormUrlEncoded
    @POST("verify_payment")
    fun verifyPayment(
        @Field("track_id") trackId: String,
        @Field("retry_count") retryCount: Int
    ): Call<VerifyPaymentResponse.VerifyPaymentResponseContainer>

    @POST("retry_payment")
    fun postRetryPayment(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Call<PaymentNetworkResponse<RetryPaymentResponse>>

    @POST("get_user_default_payment")
    fun getUserDefaultPayment(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Call<GetUserDefaultPayment>

    @POST("make_payment")
    fun makePayment(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Call<MakePayment>

    /**
     * Hands the server what the payment flow of [flowType] (a UPI app, Google Pay, a bank page)
     * answered for the transaction [trackId]; the server tells whether the payment went through.
     */
    @FormUrlEncoded
    @POST("complete_payment")
    fun completePayment(
        @Field("flow_type") flowType: String,
        @Field("track_id") trackId: String,
        @Field("response") response: String
    ): Call<CompletePaymentResponse.CompletePaymentResponseContainer>

    /** Creates the wallet top-up order of the order named by the form's order_id. */
    @POST("wallet_topup/create_order")
    fun createOrder(@Body body: RequestBody): Call<TopUpWalletResponse>

    /** Adds the form's amount to the wallet wallet_id. */
    @POST("wallet_topup/add_money")
    fun addMoney(@Body body: RequestBody): Call<GSONGenericResponseObject.GsonGenericResponseContainer>

    /**
     * The card offer page of a card payment (its title, the amount slider and the terms), for the
     * form's amount, credits_used, card_token and card_id.
     */
    @POST("adcb_touchpoints")
    fun fetchTouchPoints(@Body body: RequestBody): Call<PaymentNetworkResponse<TouchPointResponse>>

    /** Cancels the payment [trackId], which the user gave up for [reason], while it still waits. */
    @FormUrlEncoded
    @POST("cancel_payment")
    fun cancelPayment(
        @Field("track_id") trackId: String?,
        @Field("reason") reason: String
    ): Call<GSONGenericResponseObject.GsonGenericResponseContainer>
}
