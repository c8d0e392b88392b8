/*
 * Handles each verify-payment reply for PaymentVerificationViewModel and writes the server's
 * values back into it. Failures and empty bodies share one retry path that polls again until
 * maxFailures is passed. Successful replies either continue polling or publish the final status
 * code.
 */
package payments.zomato.paymentkit.verification.data

import payments.zomato.paymentkit.models.verifyPayment.VerifyPaymentResponse
import payments.zomato.paymentkit.network.NetworkCallback
import retrofit2.Call
import retrofit2.Response

class VerifyPaymentCallback(private val verification: PaymentVerificationViewModel) :
    NetworkCallback<VerifyPaymentResponse.VerifyPaymentResponseContainer>() {

    override fun onFailure(call: Call<VerifyPaymentResponse.VerifyPaymentResponseContainer>?, t: Throwable?) {
        // The post-increment compares the old count: with maxFailures 3, failures at counts 0, 1
        // and 2 poll again, and the fourth failure sets status 1.
        if (verification.failureCount++ == verification.maxFailures) {
            verification.getStatusLiveData().setValue(1)
        } else {
            verification.startPolling()
        }
    }

    override fun onResponse(call: Call<VerifyPaymentResponse.VerifyPaymentResponseContainer>?, response: Response<VerifyPaymentResponse.VerifyPaymentResponseContainer>?) {
        val body = response?.body()?.response
        // A missing body counts as a failure and feeds the same retry limit.
        if (body == null) {
            onFailure(call, Throwable("Invalid API response"))
            return
        }
        if (response?.isSuccessful == true) {
            verification.failureCount = 0
            verification.attemptCount = body.retryCount
            verification.pollIntervalSeconds = body.pollInterval.toLong()
            verification.message = body.getMessage()
            // 2 means the payment is still being processed, so poll again
            if (body.getStatusCode() == 2) {
                verification.startPolling()
            } else {
                verification.getStatusLiveData().setValue(body.getStatusCode())
            }
        }
    }
}
