/*
 * Handles the asynchronous answer to a payments token request. A network failure is tracked as an
 * analytics error, and a response stores its token in PaymentTokenHelper's shared cachedToken. The
 * source given at construction tags each tracked event. onSuccess runs only when the stored token
 * actually changes.
 */
package com.zomato.library.paymentskit.utils

import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent.AnalyticsEventBuilder
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.retrofit.RetrofitCallback
import com.zomato.library.paymentskit.models.PaymentTokenResponse
import retrofit2.Call
import retrofit2.Response

class PaymentTokenCallback(private val source: String, val onSuccess: () -> Unit) :
    RetrofitCallback<PaymentTokenResponse>() {
    override fun onFailureImpl(call: Call<PaymentTokenResponse>, t: Throwable) {
        AnalyticsEventBuilder()
            .setEventName("PaymentTokenError")
            .setValue1(t.message.orEmpty())
            .setSessionId(SharedPrefsHelper.getSessionId().toString())
            .build()
            .let(JumboTracker::track)
    }

    override fun onResponseImpl(
        call: Call<PaymentTokenResponse>,
        response: Response<PaymentTokenResponse>
    ) {
        // The success event is logged on every call of this method, before the body or token is
        // checked.
        PaymentTokenHelper.logEvent(PaymentTokenHelper.EVENT_TOKEN_SUCCESS, source)
        val token = response.body()?.tokenData()?.getToken() ?: return
        // A token equal to the cached one changes nothing and skips onSuccess, so refetching the
        // same token does not fire the success action again.
        if (PaymentTokenHelper.cachedToken != token) {
            PaymentTokenHelper.cachedToken = token
            PaymentTokenHelper.logEvent(PaymentTokenHelper.EVENT_TOKEN_SAVED, source)
            onSuccess()
        }
    }
}
