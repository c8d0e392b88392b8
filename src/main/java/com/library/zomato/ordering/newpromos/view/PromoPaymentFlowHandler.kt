package com.library.zomato.ordering.newpromos.view

import android.app.Activity
import android.content.Intent
import com.library.zomato.ordering.newpromos.repo.model.PromoPaymentMethodData
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageType
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest

/**
 * A promo that works only with some payment methods makes the promos page ask for one: the
 * payment options page opens in its select mode, and the method picked comes back through
 * [extractPaymentInstrument] under [REQUEST_CODE_SELECT_PAYMENT].
 */
class PromoPaymentFlowHandler {

    /** The method the flow was started for; cleared once the pick comes back. */
    var pendingPaymentData: PromoPaymentMethodData? = null
        private set

    fun triggerAutoPaymentMethodSelectionFlow(activity: Activity?, paymentData: PromoPaymentMethodData) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        pendingPaymentData = paymentData
        val intent = Intent().setClassName(activity, PAYMENT_OPTIONS_PAGE).apply {
            putExtra("page_option_page_type", PaymentOptionsPageType.SELECT)
            putExtra(
                "payment_method_request",
                PaymentMethodRequest(amount = paymentData.amount, additionalParams = paymentData.paymentMethods)
            )
            paymentData.paymentMethodId?.let { putExtra("payment_method_id", it) }
        }
        activity.startActivityForResult(intent, REQUEST_CODE_SELECT_PAYMENT)
    }

    /** The instrument picked on the payment options page, or null when none came back. */
    fun extractPaymentInstrument(requestCode: Int, resultCode: Int, data: Intent?): PaymentInstrument? {
        if (requestCode != REQUEST_CODE_SELECT_PAYMENT) return null
        pendingPaymentData = null
        if (resultCode != Activity.RESULT_OK) return null
        return data?.getSerializableExtra("payment_instrument") as? PaymentInstrument
    }

    companion object {
        const val REQUEST_CODE_SELECT_PAYMENT = 2930
        private const val PAYMENT_OPTIONS_PAGE = "payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity"
    }
}
