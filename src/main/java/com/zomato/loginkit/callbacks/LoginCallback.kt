package com.zomato.loginkit.callbacks

import com.zomato.loginkit.model.LoginOTPVerificationResponse

/** Told how a verification step of the login (code, hash or token) ended. */
interface LoginCallback {
    fun onStart()
    fun onVerified(response: LoginOTPVerificationResponse?)
    fun onFailure(errorMessage: String?, errorType: String?)
}
