/*
 * Supplies the payment SDK with an access token by calling the SDK-init endpoint synchronously on
 * the calling thread and returning the token from its response.
 */
package com.daldelia.quickdelivery.common.payments

import com.daldelia.quickdelivery.base.BaseApiRepository
import com.daldelia.quickdelivery.service.api.QuickDeliveryApiService
import com.daldelia.quickdelivery.ui.base.payments.CalvizoConnectionComponent
import com.daldelia.quickdelivery.ui.base.payments.models.InitSdkResponse
import android.util.Log
import payments.zomato.commons.TokenFetcher

class PaymentTokenFetcher : TokenFetcher() {

    override fun doInBackground(): String? {
        // A new component is created on every call.
        val component: BaseApiRepository = CalvizoConnectionComponent()
        return try {
            ((component.apiService as QuickDeliveryApiService).initPaymentSdk()
                .execute()
                .body() as InitSdkResponse?)
                ?.accessToken
        } catch (e: Exception) {
            // Any exception, including a failed cast, is logged and returns null, just as a
            // missing body or token does.
            Log.e("PaymentTokenFetcher", "Payment SDK token request failed", e)
            null
        }
    }

}
