package com.zomato.loginkit.callbacks

import com.zomato.loginkit.model.LoginOTPVerificationResponse

/** Told when a login code sent for a hash was accepted. */
interface OtpVerificationCallback : BaseLoginCallback {
    fun onOtpVerified(response: LoginOTPVerificationResponse)
}
