/*
 * Handles payment completion for an online order. Start marks the payment as in progress. Success,
 * failure and retry events all clear the progress data and start polling the order status with
 * V2_SUCCESS. An intent event instead posts its intent with the value 905.
 */
package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import kotlin.Pair
import payments.zomato.commons.paymentkitutils.PaymentCompleteEvent
import payments.zomato.commons.paymentkitutils.PaymentRetryCallback

class PaymentResultCallback(
    val response: MakeOnlineOrderResponse,
    val cartRepo: CartRepoImpl
) : PaymentRetryCallback {

    override fun onStart() {
        cartRepo.isPaymentInProgress.postValue(true)
    }

    override fun onPaymentCompleted(paymentCompletedInfo: PaymentCompleteEvent) {
        cartRepo.paymentProgressData.postValue(null)
        // Clearing the progress data happens for every event type, including ones that do nothing
        // else.
        when (paymentCompletedInfo) {
            is PaymentCompleteEvent.PaymentSuccessEvent,
            is PaymentCompleteEvent.PaymentFailureEvent,
            is PaymentCompleteEvent.PaymentRetryEvent -> {
                cartRepo.pollOrderStatus(
                    response,
                    PollingSource.V2_SUCCESS
                )
            }
            is PaymentCompleteEvent.PaymentIntentEvent -> paymentCompletedInfo.intent?.let {
                cartRepo.paymentIntentRequest.postValue(Pair(it, 905))
            }
            else -> {}
        }
    }
}
