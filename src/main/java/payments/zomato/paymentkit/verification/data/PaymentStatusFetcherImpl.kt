/*
 * Sends the verify-payment call asynchronously with Retrofit's enqueue, so the reply arrives later
 * through the callback.
 */
package payments.zomato.paymentkit.verification.data

import payments.zomato.paymentkit.common.ApiClient

class PaymentStatusFetcherImpl : PaymentStatusFetcher {

    override fun requestStatus(trackId: String, retryCount: Int, callback: VerifyPaymentCallback) {
        ApiClient.getService().verifyPayment(trackId, retryCount).enqueue(callback)
    }
}
