/*
 * Routes the outcome of a payment-status check back into the top-up activity. The success, failed
 * and unknown outcomes all make the view model call createOrder with the activity's orderId, so
 * orderId must already be assigned. A pending outcome instead launches the returned intent, and
 * the activity's onActivityResult handles what that screen returns.
 */
package payments.zomato.paymentkit.topupwallet.view

import payments.zomato.commons.paymentkitutils.PaymentCompleteStatus
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatusResult
import payments.zomato.commons.paymentkitutils.PaymentProcessListener

class TopUpPaymentStatusListener(private val activity: TopUpWalletActivity) : PaymentProcessListener {

    override fun onStart() {
        activity.viewModel!!.progressState.value = 1
    }

    override fun onPaymentStatusResult(paymentCompleteStatusResult: PaymentCompleteStatusResult?) {
        // The !! throws if the status result arrives as null.
        val status = paymentCompleteStatusResult!!.status
        when (status) {
            PaymentCompleteStatus.success, PaymentCompleteStatus.failed, PaymentCompleteStatus.unknown -> {
                val viewModel = activity.viewModel
                viewModel!!.createOrder(activity.orderId)
            }
            PaymentCompleteStatus.pending -> {
                val intent = paymentCompleteStatusResult.intent
                // Request code 3 is the one TopUpWalletActivity.onActivityResult maps to
                // createOrder on RESULT_OK and to a progress reset otherwise.
                activity.startActivityForResult(intent!!, 3)
            }
            else -> {}
        }
    }
}
