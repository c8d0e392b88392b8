/*
 * Receives payment-kit callbacks for the gold cart and writes their outcome into the shared
 * GoldCartViewModel. onResult first stores the chosen instrument. Then, only while a payment is in
 * progress, it records the payment method and either hands off to voucher-driven payment selection
 * or reopens pending payment options. Both result paths end by clearing the in-progress flag and
 * the loading indicator.
 */
package com.application.zomato.gold.newgold.cart.viewmodels

import com.application.zomato.gold.newgold.cart.models.GoldCartData
import payments.zomato.commons.model.PaymentResult
import payments.zomato.commons.paymentkitutils.PaymentCallback

class GoldCartPaymentCallback(
    private val viewModel: GoldCartViewModel,
    private val data: GoldCartData
) : PaymentCallback {
    override fun onStart() {
    }

    override fun onResult(result: PaymentResult) {
        // The instrument is stored before the in-progress check, so a selection made outside a
        // payment still updates state.
        viewModel.state.paymentInstrument = result.instrument

        if (viewModel.isPaymentInProgress) {
            val pm = viewModel.state.paymentInstrument
            viewModel.updatePaymentMethod(data.response, pm?.paymentMethodType.orEmpty())

            val voucherData = viewModel.state.voucherPaymentInfo
            if (voucherData != null) {
                // Both conditions are required, and that is what makes the non-null assertion
                // below hold.
                val shouldStartPaymentSelection =
                    voucherData.shouldStartPaymentSelection == true && voucherData.paymentSdkData != null
                if (shouldStartPaymentSelection) {
                    viewModel.state.paymentSdkData = voucherData.paymentSdkData!!
                    viewModel.shouldStartPaymentSelection.postValue(true)
                    viewModel.state.toastData = voucherData.toastData
                }
            } else if (viewModel.state.pendingPaymentOptions != null) {
                viewModel.openPaymentOptions()
            }
        }

        // State 300 is applied here only when no payment flow is active, while onPaymentFailed
        // applies it every time.
        if (!viewModel.isPaymentFlowActive) viewModel.updateState(300)
        viewModel.isPaymentInProgress = false
        viewModel.paymentLoading.postValue(false)
    }

    override fun onPaymentFailed() {
        viewModel.isPaymentInProgress = false
        viewModel.paymentLoading.postValue(false)
        viewModel.updateState(300)
    }
}
