package com.daldelia.quickdelivery.service.api

import com.daldelia.quickdelivery.ui.base.payments.models.InitSdkResponse
import retrofit2.Call
import retrofit2.http.POST

/**
 * The payments repository's service: [api] starts a payments session, and its answer carries the
 * payments access token (the same endpoint as [QuickDeliveryApiService.initPaymentSdk]).
 */
interface ApiService {

    @POST("v1/payments/init_sdk")
    fun api(): Call<InitSdkResponse>
}
