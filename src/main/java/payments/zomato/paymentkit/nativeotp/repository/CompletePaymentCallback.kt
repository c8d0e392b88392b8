/*
 * Passes the result of the complete-payment network call into a shared NativeOtpState. A
 * successful reply with a body is posted to paymentResult, while any failure, null response or
 * empty body fires completionSignal.
 */
package payments.zomato.paymentkit.nativeotp.repository

import payments.zomato.paymentkit.models.completePayment.CompletePaymentResponse
import payments.zomato.paymentkit.network.NetworkCallback
import retrofit2.Call
import retrofit2.Response

class CompletePaymentCallback(val state: NativeOtpState) : NetworkCallback<CompletePaymentResponse.CompletePaymentResponseContainer>() {
    override fun onFailure(call: Call<CompletePaymentResponse.CompletePaymentResponseContainer>, t: Throwable?) {
        // Emits Unit with no error detail, so observers learn only that the call ended without a
        // result; LiveData setValue must run on the main thread.
        state.completionSignal.value = Unit

    }

    override fun onResponse(
        call: Call<CompletePaymentResponse.CompletePaymentResponseContainer>,
        response: Response<CompletePaymentResponse.CompletePaymentResponseContainer>?
    ) {
        // A null response is handled the same way as a network failure.
        if (response == null) {
            return onFailure(call, null)
        }

        val body = response.body()
        if (response.raw().isSuccessful && body != null) {
            // The inner response may still be null and is posted as is.
            state.paymentResult.value = body.response
        } else {
            onFailure(call, null)
        }
    }
}
