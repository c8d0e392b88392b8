/*
 * Listens to the payment kit's order-payment process for one post-order request. It routes each
 * final status to GoldCartViewModel.handleCompletion along with that request. onStart sets view
 * state 100 when processing begins.
 */
package com.application.zomato.gold.newgold.cart.viewmodels

import payments.zomato.commons.paymentkitutils.PaymentCompleteStatus
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatusResult
import payments.zomato.commons.paymentkitutils.PaymentProcessListener
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest

class PaymentResultHandler(
    private val viewModel: GoldCartViewModel,
    private val request: PostOrderPaymentRequest
) : PaymentProcessListener {
    override fun onPaymentStatus(result: PaymentCompleteStatusResult) {
        when (result.status) {
            PaymentCompleteStatus.success,
            PaymentCompleteStatus.failed,
            PaymentCompleteStatus.unknown -> {
                viewModel.handleCompletion(request, result)
            }

            // A pending result that carries an intent launches it with request code 902, so
            // completion comes back as an activity result. A pending result without one is treated
            // as final.
            PaymentCompleteStatus.pending -> {
                result.intent?.let {
                    viewModel.navigator.openActivityForResult(902, it)
                } ?: run { viewModel.handleCompletion(request, result) }
            }

            else -> Unit
        }
    }

    override fun onStart() {
        viewModel.updateState(100)
    }
}
