/*
 * Declares the Retrofit endpoints for the cashless payment flow: loading the restaurant cart,
 * fetching a confirmation dialog, placing the payment and polling transaction status.
 */
package com.application.zomato.zomatoPayV3

import com.application.zomato.zomatoPay.common.PaymentConfirmationResponse
import com.application.zomato.zomatoPay.common.ZomatoPayPlaceOrderResponse
import com.application.zomato.zomatoPayV3.data.ZomatoPayV3CartPageResponse
import com.application.zomato.zomatoPayV3.data.ZomatoPayV3PaymentStatusResponseWrapper

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface CashlessPaymentApi {

    /**
     * Each entry in params is added to the URL as a query parameter, and the body is sent as
     * given.
     */
    @POST("cashless/restaurant")
    suspend fun fetchRestaurantCart(
        @Body body: RequestBody,
        @QueryMap params: Map<String, String>
    ): ZomatoPayV3CartPageResponse

    @POST("cashless/payment_confirmation_dialog")
    suspend fun fetchPaymentConfirmationDialog(@Body body: RequestBody) : PaymentConfirmationResponse

    @POST("cashless/make_payment")
    suspend fun makePayment(@Body body: RequestBody): ZomatoPayPlaceOrderResponse

    /**
     * A non-2xx response throws instead of returning a wrapper.
     */
    @POST("cashless/transaction_status")
    suspend fun fetchTransactionStatus(@Body body: RequestBody) : ZomatoPayV3PaymentStatusResponseWrapper
}
