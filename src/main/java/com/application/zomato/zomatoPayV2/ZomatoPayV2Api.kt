package com.application.zomato.zomatoPayV2

import com.application.zomato.zomatoPay.common.ZomatoPayPlaceOrderResponse
import com.application.zomato.zomatoPay.success.models.ZomatoPaySuccessData
import com.application.zomato.zomatoPayV2.cartPage.domain.ZomatoPayV2CartPageData
import com.application.zomato.zomatoPayV2.cartPage.domain.payment.ZomatoPayV2PaymentStatusResponse
import com.application.zomato.zomatoPayV2.statusPage.data.ZPayDiningStatusPageData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The pay-at-restaurant calls. The payment status page is read from the url its opening action names,
 * either as a GET with its params in the query or as a POST with them as the JSON body. The cart page,
 * its payment, the payment's status and the pay success page are POSTs with their params as the JSON body.
 */
interface ZomatoPayV2Api {

    @GET
    suspend fun getStatusPage(
        @Url url: String,
        @QueryMap params: Map<String, String>,
        @Header("Accept-Language") language: String
    ): ZPayDiningStatusPageData

    @POST
    suspend fun postStatusPage(
        @Url url: String,
        @Body body: Map<String, String>,
        @Header("Accept-Language") language: String
    ): ZPayDiningStatusPageData

    @POST("zomato_pay/v2/cart")
    suspend fun getCartPage(@Body body: Map<String, String>): ZomatoPayV2CartPageData

    @POST("zomato_pay/v2/make_payment")
    suspend fun makePayment(@Body body: Map<String, String>): ZomatoPayPlaceOrderResponse

    @POST("zomato_pay/v2/payment_status")
    suspend fun getPaymentStatus(@Body body: Map<String, String?>): ZomatoPayV2PaymentStatusResponse

    @POST("zomato_pay/v2/success")
    suspend fun getSuccessPage(@Body body: Map<String, String>): ZomatoPaySuccessData
}
