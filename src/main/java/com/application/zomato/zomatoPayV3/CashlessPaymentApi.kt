package com.application.zomato.zomatoPayV3

import com.application.zomato.zomatoPay.common.PaymentConfirmationResponse
import com.application.zomato.zomatoPay.common.ZomatoPayPlaceOrderResponse
import com.application.zomato.zomatoPayV3.data.ZomatoPayV3CartPageResponse
import com.application.zomato.zomatoPayV3.data.ZomatoPayV3PaymentStatusResponseWrapper

import okhttp3.RequestBody as b0

import retrofit2.http.Body as a
import retrofit2.http.POST as o
import retrofit2.http.QueryMap as u

/**
 * Every call suspends and returns a non-null response type, so callers run it in a coroutine and
 * handle failures as thrown exceptions.
 */
interface CashlessPaymentApi {

    /**
     * Only this call also takes a params map alongside the body.
     */
    @o("cashless/restaurant")
    suspend fun fetchRestaurantCart(
        @a body: b0,
        @u params: Map<String, String>
    ): ZomatoPayV3CartPageResponse

    @o("cashless/payment_confirmation_dialog")
    suspend fun fetchPaymentConfirmationDialog(@a body: b0) : PaymentConfirmationResponse

    @o("cashless/make_payment")
    suspend fun makePayment(@a body: b0): ZomatoPayPlaceOrderResponse

    @o("cashless/transaction_status")
    suspend fun fetchTransactionStatus(@a body: b0) : ZomatoPayV3PaymentStatusResponseWrapper
}
