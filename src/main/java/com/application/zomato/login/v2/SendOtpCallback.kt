package com.application.zomato.login.v2

import com.zomato.loginkit.model.PhoneOtpResponse

/** Told how a request to text an OTP to a phone number went. */
interface SendOtpCallback {
    fun onStart()

    /** The OTP was sent; [response] says how to verify it. */
    fun onOtpSent(response: PhoneOtpResponse)

    fun onFailure(errorMessage: String?, errorType: String?)
}
