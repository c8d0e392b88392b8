/*
 * Passes UPI flow callbacks on to the activity's shared view model. When a flow starts, it records
 * the chosen VPA, starts the flow with a freshly generated transaction id, and then runs any
 * pending action the activity holds. Submitted credentials are forwarded to the view model
 * unchanged.
 */
package payments.zomato.upibind.flows.onboarding

import payments.zomato.upibind.utils.UpiCallback
import payments.zomato.upibind.utils.UpiUtils

class SharedViewModelCallback(private val activity: UpiActivity) : UpiCallback {
    override fun onFlowStarted(
        upiFlowDialer: String,
        upiId: String,
        showPinPage: Boolean,
        requiresRetry: Boolean
    ) {
        activity.sharedViewModel.selectedVpa = upiId
        val txnId = UpiUtils.generateTxnId()
        activity.sharedViewModel.startUpiFlow(
            activity.applicationContext,
            txnId,
            upiFlowDialer
        )
        activity.pendingFlow?.invoke()
    }

    override fun onCredentialsSubmitted(mpin: String, mpinKey: String) {
        activity.sharedViewModel.submitCredentials(mpin, mpinKey)
    }
}
