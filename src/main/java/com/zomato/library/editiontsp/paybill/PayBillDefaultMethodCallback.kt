package com.zomato.library.editiontsp.paybill

import payments.zomato.commons.model.PaymentResult
import payments.zomato.commons.paymentkitutils.PaymentCallback

/**
 * Hears the bill's default payment method: the instrument it names becomes the one the bill is
 * paid with; without one the user picks it on the payment page.
 */
class PayBillDefaultMethodCallback(private val viewModel: EditionPayBillViewModel) : PaymentCallback {

    override fun onStart() {}

    override fun onPaymentResult(paymentResult: PaymentResult?) {
        viewModel.onPaymentInstrumentSelected(paymentResult?.paymentInstrument)
    }

    override fun onPaymentFailed() {
        viewModel.onPaymentInstrumentSelected(null)
    }
}
