package com.zomato.loginkit.callbacks

import com.zomato.loginkit.model.OtpLoginResponse

/** Told how a request to (re)send a login code ended. */
interface OtpCallback {
    fun onStart()
    fun onSuccess(response: OtpLoginResponse)
    fun onFailure(message: String?, errorType: String?)
}
