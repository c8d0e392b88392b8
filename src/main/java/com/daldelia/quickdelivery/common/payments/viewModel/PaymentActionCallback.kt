package com.daldelia.quickdelivery.common.payments.viewModel

import com.daldelia.quickdelivery.ui.base.payments.models.PaymentState
import com.daldelia.quickdelivery.ui.base.payments.models.PostFetchDefaultAction
import payments.zomato.commons.model.PaymentResult
import payments.zomato.commons.paymentkitutils.PaymentCallback

/**
 * Receives the default payment method fetched by the payments client and stores it in
 * [viewModel] together with [postFetchAction], the step the screen takes next. A failed fetch
 * stores an empty result, so the screen asks the user for a payment method.
 */
class PaymentActionCallback(
    private val viewModel: PaymentsHelperViewModel,
    private val postFetchAction: PostFetchDefaultAction
) : PaymentCallback {

    override fun onStart() {
    }

    override fun onResult(result: PaymentResult) {
        viewModel.onPaymentStateFetched(PaymentState(result, postFetchAction))
    }

    override fun onPaymentFailed() {
        viewModel.onPaymentStateFetched(PaymentState(null, postFetchAction))
    }
}
