/*
 * Relays payment-kit events into the top-up activity's view model so the screen tracks the payment
 * flow. onStart and onPaymentFailed each write their own progressState value. onPaymentResult
 * writes a third value and then either selects the returned instrument or, when none came back,
 * clears the selection and asks the user to add a payment method.
 */
package payments.zomato.paymentkit.topupwallet.view

import payments.zomato.commons.model.PaymentResult
import payments.zomato.commons.paymentkitutils.PaymentCallback
import payments.zomato.paymentkit.topupwallet.viewmodel.SubmitButtonState

class TopUpPaymentCallback(private val activity: TopUpWalletActivity) : PaymentCallback {

    override fun onStart() {
        activity.viewModel!!.progressState.value = 1
    }

    override fun onPaymentResult(paymentResult: PaymentResult?) {
        val viewModel = activity.viewModel
        // This is the same value TopUpWalletActivity writes when the pending-payment screen
        // returns without RESULT_OK.
        viewModel!!.progressState.setValue(3)


        // A null paymentResult throws here, before any instrument handling.
        val paymentInstrument = paymentResult!!.instrument
        if (paymentInstrument != null) {
            viewModel.selectInstrument(paymentInstrument)
        } else {
            viewModel.instrumentSelected.value = false
            viewModel.submitButtonState.value = SubmitButtonState.ADD_PAYMENT_METHOD
        }
    }

    override fun onPaymentFailed() {
        activity.viewModel!!.progressState.value = 2
    }
}
