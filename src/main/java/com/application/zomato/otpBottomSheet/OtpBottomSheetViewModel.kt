package com.application.zomato.otpBottomSheet

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Counts down the wait before the OTP can be resent. [resendTimer] carries the seconds left, and
 * -1 once a resend is allowed.
 */
class OtpBottomSheetViewModel : ViewModel() {

    val resendTimer = MutableLiveData<Long>()

    private var countDownTimer: CountDownTimer? = null

    /** Starts (or restarts) the wait of [seconds]; zero or less allows a resend at once. */
    fun startResendTimer(seconds: Long) {
        countDownTimer?.cancel()
        if (seconds <= 0) {
            resendTimer.value = -1L
            return
        }
        countDownTimer = object : CountDownTimer(seconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                resendTimer.value = (millisUntilFinished + 999) / 1000
            }

            override fun onFinish() {
                resendTimer.value = -1L
            }
        }.start()
    }

    override fun onCleared() {
        countDownTimer?.cancel()
        super.onCleared()
    }
}
