package com.zomato.gamification.trivia.cart

import payments.zomato.commons.model.PaymentResult
import payments.zomato.commons.paymentkitutils.PaymentCallback

/** Hands the trivia cart's default payment method (or none, when the fetch failed) to [viewModel]. */
class TriviaCartPaymentCallback(private val viewModel: TriviaCartViewModel) : PaymentCallback {

    override fun onStart() {}

    override fun onPaymentResult(paymentResult: PaymentResult?) {
        viewModel.onPaymentMethodResult(paymentResult)
    }

    override fun onPaymentFailed() {
        viewModel.onPaymentMethodResult(null)
    }
}
