package com.daldelia.quickdelivery.service.api

import com.daldelia.quickdelivery.ui.base.payments.models.InitSdkResponse
import retrofit2.Call
import retrofit2.http.POST

/**
 * Payment endpoints of the quick-delivery kit.
 */
interface QuickDeliveryApiService {

    /** Starts a payments session: the answer carries the payments access token and SDK config. */
    @POST("v1/payments/init_sdk")
    fun initPaymentSdk(): Call<InitSdkResponse>
}
