/*
 * Passes the resend-OTP network result into NativeOtpState. A successful reply with a body posts
 * its inner ResendOTPResponse to resendResponse, and every other outcome posts a fixed error text
 * to resendError.
 */
package payments.zomato.paymentkit.nativeotp.repository

import payments.zomato.paymentkit.network.NetworkCallback
import payments.zomato.paymentkit.nativeotp.utils.ResendOTPResponse
import retrofit2.Call
import retrofit2.Response

class ResendOtpCallback(val state: NativeOtpState) : NetworkCallback<ResendOTPResponse.Container>() {
    override fun onFailure(call: Call<ResendOTPResponse.Container>, t: Throwable?) {
        // The throwable is ignored, so observers get the same text for network errors, null
        // responses and failed HTTP statuses.
        state.resendError.value = "Resend Failed"
    }

    override fun onResponse(
        call: Call<ResendOTPResponse.Container>,
        response: Response<ResendOTPResponse.Container>?
    ) {
        if (response == null) {
            return onFailure(call,null)
        }

        val body = response.body()
        if (response.raw().isSuccessful && body != null) {
            state.resendResponse.value = body.responseContainer
        } else {
            onFailure(call,null)
        }
    }
}
