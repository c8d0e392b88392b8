package payments.zomato.paymentkit.nativeotp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import payments.zomato.paymentkit.common.ApiClient
import payments.zomato.paymentkit.nativeotp.repository.CompletePaymentCallback
import payments.zomato.paymentkit.nativeotp.repository.NativeOtpState
import payments.zomato.paymentkit.nativeotp.utils.NativeOTPInitModel
import payments.zomato.paymentkit.nativeotp.utils.ViewTextModel

/**
 * State of the native OTP screen for one payment ([initModel]): the texts it shows, whether the
 * OTP typed so far ([otpLength] digits) may be submitted, and what the server answered.
 */
class NativeOtpViewModel(
    val initModel: NativeOTPInitModel,
    private val otpLength: Int
) : ViewModel() {

    /** Where the network callbacks post the payment and resend outcomes. */
    val state = NativeOtpState()

    val isLoading = MutableLiveData<Boolean>()

    /** The same stream as [isLoading]. */
    val loading: MutableLiveData<Boolean>
        get() = isLoading

    val viewState = MutableLiveData<OtpViewState>()

    val completePaymentData = MutableLiveData<Any?>()

    val errorState = MutableLiveData<NativeOtpError>()

    val errorMessage = MutableLiveData<String>()

    val isVerified = MutableLiveData<Boolean>()

    val viewText = MutableLiveData<ViewTextModel>()

    /** True once exactly [otpLength] digits are typed. */
    val confirmEnabled = MutableLiveData<Boolean>(false)

    val showResend = MutableLiveData<Boolean>()

    val showRedirection = MutableLiveData<Boolean>()

    val redirectionMessage = MutableLiveData<String>()

    val infoText = MutableLiveData<String>()

    private var otp: String = ""

    init {
        viewText.value = ViewTextModel(
            initModel.otpMessage.orEmpty(),
            initModel.nativeOTPButtonText,
            RESEND_TEXT,
            initModel.otpBankMessage.orEmpty(),
            initModel.otpLogoUrl.orEmpty(),
            initModel.bankName,
            initModel.nativeOTPScreenTitle,
            initModel.nativeOTPButtonText
        )
        showResend.value = initModel.showResend
        showRedirection.value = initModel.showRedirection
        initModel.otpBankMessage?.let { redirectionMessage.value = it }
    }

    fun onOtpChanged(otp: String) {
        this.otp = otp
        confirmEnabled.value = otp.length == otpLength
    }

    /** Sends the typed OTP for the payment; the answer arrives in [state]. */
    fun submitOtp() {
        val trackId = initModel.trackId ?: return
        if (otp.length != otpLength) return
        isLoading.value = true
        ApiClient.getService()
            .completePayment(FLOW_TYPE, trackId, otp)
            .enqueue(CompletePaymentCallback(state))
    }

    companion object {
        const val FLOW_TYPE = "native_otp"
        const val RESEND_TEXT = "Resend OTP"
    }
}
