package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import kotlin.Pair
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatus
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatusResult
import payments.zomato.commons.paymentkitutils.PaymentProcessListener

/**
 * Handles a payment status for an online order. Start marks the payment as in progress. success,
 * failed and unknown all clear the progress data and start polling the order status with
 * V1_SUCCESS, and pending posts the result's intent with the value 903.
 */
class PaymentStatusCallback(
    val response: MakeOnlineOrderResponse,
    val cartRepo: CartRepoImpl,
) : PaymentProcessListener {
    override fun onStart() {
        cartRepo.isPaymentInProgress.postValue(true)
    }

    override fun onPaymentStatus(paymentCompleteStatusResult: PaymentCompleteStatusResult) {
        cartRepo.paymentProgressData.postValue(null)
        when (paymentCompleteStatusResult.status) {
            // A failed or unknown status is polled just like success.
            PaymentCompleteStatus.success, PaymentCompleteStatus.failed, PaymentCompleteStatus.unknown -> cartRepo.pollOrderStatus(
                response,
                PollingSource.V1_SUCCESS
            )

            // Throws if a pending result carries no intent.
            PaymentCompleteStatus.pending -> cartRepo.paymentIntentRequest.postValue(
                Pair(paymentCompleteStatusResult.intent!!, 903)
            )

            else -> {}
        }
    }
}
