/*
 * LiveData holder shared by CompletePaymentCallback and ResendOtpCallback, which write results and
 * errors here for observers.
 */
package payments.zomato.paymentkit.nativeotp.repository

import androidx.lifecycle.MutableLiveData
import payments.zomato.paymentkit.models.completePayment.CompletePaymentResponse
import payments.zomato.paymentkit.nativeotp.utils.ResendOTPResponse

class NativeOtpState {
    val paymentResult = MutableLiveData<CompletePaymentResponse>()

    /**
     * Carries no data; in the shown callbacks it is set only when the complete-payment call fails.
     */
    val completionSignal = MutableLiveData<Unit>()

    val resendResponse = MutableLiveData<ResendOTPResponse>()

    val resendError = MutableLiveData<String>()
}
