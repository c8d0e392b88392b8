package com.zomato.loginkit.oauth

import com.zomato.loginkit.model.OtpLoginResponse

/**
 * Hands the stored OTP login response to the callback of an OtpLogin request; any other request
 * type makes the cast throw.
 */
class OtpLoginSuccessAction(
    loginActionRequest: LoginActionRequest,
    response: OtpLoginResponse
) : () -> Unit {
    val loginActionRequest = loginActionRequest
    val response = response
    override fun invoke() {
        (loginActionRequest as LoginActionRequest.OtpLogin)
            .callback.onOtpLoginResponse(response)
    }
}
