package com.zomato.loginkit.oauth

import com.zomato.loginkit.model.PhoneOtpResponse

/**
 * Tells a PhoneOtp request that the OTP was sent by calling its callback's onOtpSent with the
 * stored response; other request types fail the cast.
 */
class PhoneOtpAction(
    loginActionRequest: LoginActionRequest,
    phoneOtpResponse: PhoneOtpResponse
) : () -> Unit {
    private val loginActionRequest = loginActionRequest
    private val phoneOtpResponse = phoneOtpResponse
    override fun invoke() {
        (loginActionRequest as LoginActionRequest.PhoneOtp).apply {
            callback.onOtpSent(phoneOtpResponse)
        }
    }
}
