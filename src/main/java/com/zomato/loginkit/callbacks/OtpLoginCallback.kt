package com.zomato.loginkit.callbacks

import com.zomato.loginkit.model.OtpLoginResponse

/** Told the answer to a request for a login code (sent to an email, or for an identifier hash). */
interface OtpLoginCallback : BaseLoginCallback {
    fun onOtpLoginResponse(response: OtpLoginResponse)
}
