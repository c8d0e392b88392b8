package payments.zomato.paymentkit.nativeotp.viewmodel

/**
 * Why submitting the OTP failed: the server's [Message] when it sent one, otherwise a [Failure]
 * with its status code.
 */
sealed class NativeOtpError {
    data class Message(val message: String?) : NativeOtpError()

    data class Failure(val code: Int) : NativeOtpError()
}
