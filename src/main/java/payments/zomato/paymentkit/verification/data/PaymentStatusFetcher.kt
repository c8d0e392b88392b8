/*
 * Abstraction for requesting a payment's status, replying through VerifyPaymentCallback.
 */
package payments.zomato.paymentkit.verification.data

interface PaymentStatusFetcher {
    fun requestStatus(trackId: String, retryCount: Int, callback: VerifyPaymentCallback)
}
