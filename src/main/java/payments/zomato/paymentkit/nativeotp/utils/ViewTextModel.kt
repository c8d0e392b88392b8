/*
 * Groups the OTP screen's display strings and bank logo URL, all of them non-null.
 */
package payments.zomato.paymentkit.nativeotp.utils

data class ViewTextModel(
    val otpMessageText: String,
    val otpConfirmButtonText: String,
    val otpResendText: String,
    val otpRedirectBankText : String,
    val otpBankLogoImgUrl: String,
    val otpBankName: String,
    val otpScreenTitle: String,
    val otpScreenButtonText : String
)
