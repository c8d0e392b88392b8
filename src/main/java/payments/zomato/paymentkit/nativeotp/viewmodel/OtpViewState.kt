package payments.zomato.paymentkit.nativeotp.viewmodel

/**
 * How a native OTP payment ended, as the OTP screen shows it: failed with [ErrorState.errorMessage]
 * (the screen stays open to show it), timed out ([TimerState]) or to be retried ([RetryState]).
 * The screen returns the number each state carries as its "payment_status".
 */
sealed class OtpViewState {
    data class ErrorState(val errorMessage: String?) : OtpViewState()

    data class TimerState(val remainingSeconds: Int) : OtpViewState()

    data class RetryState(val attemptCount: Int) : OtpViewState()
}
