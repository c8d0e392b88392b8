/*
 * Reports the in-app UPI flow's outcome to PaymentsActivity: success goes to sendPaymentResult
 * with a tracking event name, and failure finishes the activity with the message as a "message"
 * extra.
 */
package payments.zomato.paymentkit.paymentszomato.view

import android.content.Intent
import payments.zomato.upibind.flows.inapp.UpiInAppCallback

class UpiFlowCallback(private val activity: PaymentsActivity) : UpiInAppCallback {

    override fun onSuccess(msg: String?) {
        activity.sendPaymentResult(msg, "SDKRedirectionFromUPIAppSuccess")
    }

    override fun onFailure(msg: String) {
        activity.finishWithFailure(
            Intent().apply {
                putExtra("message", msg)
            })
    }
}
