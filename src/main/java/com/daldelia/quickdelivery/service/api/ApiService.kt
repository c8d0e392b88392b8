package com.daldelia.quickdelivery.service.api

import com.daldelia.quickdelivery.ui.base.payments.models.InitSdkResponse
import com.daldelia.quickdelivery.ui.base.payments.models.PaymentHashResponse
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The payments repository's service: [api] starts a payments session, and its answer carries the
 * payments access token (the same endpoint as [QuickDeliveryApiService.initPaymentSdk]).
 */
interface ApiService {

    @POST("v1/payments/init_sdk")
    fun api(): Call<InitSdkResponse>

    /**
     * Creates the payment of an entity (an order, a tip...) with the chosen payment method; the
     * answer carries the order and the payments hash the payment SDK pays against. [params] holds
     * the entity, the amount, the payment method and any extra metadata of the flow.
     */
    @FormUrlEncoded
    @POST("v1/payments/create_payment")
    fun createPayment(@FieldMap params: Map<String, String>): Call<PaymentHashResponse>
}
