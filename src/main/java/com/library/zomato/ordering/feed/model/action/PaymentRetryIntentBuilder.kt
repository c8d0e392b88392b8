package com.library.zomato.ordering.feed.model.action

import android.app.Activity
import android.content.Intent
import payments.zomato.paymentkit.retry.request.RetryPaymentMethodRequest

/** Builds the intent of the payment retry page (see [PaymentInstrumentUtils.createRetryIntent]). */
object PaymentRetryIntentBuilder {
    @JvmStatic
    fun createIntent(activity: Activity, request: RetryPaymentMethodRequest, flowType: String?): Intent =
        PaymentInstrumentUtils.createRetryIntent(activity, request, flowType)
}
