/*
 * Bundles the order, tracking, URL and amount data plus the display texts and limits that the
 * native OTP flow starts from.
 */
package payments.zomato.paymentkit.nativeotp.utils

/**
 * Flags, bank name, resend limit, timer and screen texts are non-null, while order, URL and
 * message fields may be null.
 */
data class NativeOTPInitModel(
    val orderId: String?,
    val trackId: String?,
    val checkoutURL: String?,
    val responseURL: String?,
    val amount: String?,
    val source: String?,
    val otpMessage: String?,
    val otpLogoUrl: String?,
    val otpBankMessage : String?,
    val showResend : Boolean,
    val showRedirection : Boolean,
    val bankName: String,
    val nativeOtpMaxResend : Int,
    val nativeOTPTimer : Int,
    val nativeOTPScreenTitle: String,
    val nativeOTPButtonText : String
)
