package payments.zomato.paymentkit.nativeotp.utils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What a "page_native_otp" transaction sends for the native OTP page: the bank, its texts and button
 * words, and the resend and redirection settings (the parts of [NativeOTPInitModel] the payment itself
 * does not give).
 */
data class NativeOtpPageData(
    @Expose @SerializedName("bank_name") val bankName: String? = null,
    @Expose @SerializedName("otp_logo_url") val otpLogoUrl: String? = null,
    @Expose @SerializedName("otp_bank_message") val otpBankMessage: String? = null,
    @Expose @SerializedName("show_resend") val showResend: Boolean = false,
    @Expose @SerializedName("show_redirection") val showRedirection: Boolean = false,
    @Expose @SerializedName("screen_title") val screenTitle: String? = null,
    @Expose @SerializedName("button_text") val buttonText: String? = null,
    @Expose @SerializedName("otp_length") val otpLength: Int? = null,
) : Serializable
