package com.daldelia.quickdelivery.ui.base.payments.views

import payments.zomato.commons.paymentkitutils.PaymentCompleteStatus
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatusResult
import payments.zomato.commons.paymentkitutils.PaymentProcessListener

/**
 * Hears a payment started from [fragment]: a success is reported to the page, a failure shows its
 * message and ends the flow, any other status goes on through the page the payment kit hands back.
 * Nothing happens once the page is gone.
 */
class PaymentFragmentListener(private val fragment: PaymentFragment<*, *>) : PaymentProcessListener {

    override fun onStart() {}

    override fun onPaymentComplete(result: PaymentCompleteStatusResult) {
        if (!fragment.isAdded) return
        when (result.status) {
            PaymentCompleteStatus.success -> {
                fragment.onPaymentSuccess()
                fragment.onPaymentComplete()
            }
            PaymentCompleteStatus.failed -> {
                fragment.showToast(result.message)
                fragment.onPaymentComplete()
            }
            else -> result.intent?.let { fragment.activityResultLauncher.launch(it) }
        }
    }
}
