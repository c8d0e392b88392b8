/*
 * Passes an OTP login response to the callback of an OtpLoginOptionalCallback request; the
 * callback is nullable, so invoke does nothing when none was supplied.
 */
package com.zomato.loginkit.oauth

import com.zomato.loginkit.model.OtpLoginResponse

class OtpLoginCallbackAction(
    loginActionRequest: LoginActionRequest,
    response: OtpLoginResponse
) : () -> Unit {
    private val loginActionRequest = loginActionRequest
    private val response = response
    override fun invoke() {
        val loginAction = loginActionRequest as LoginActionRequest.OtpLoginOptionalCallback
        loginAction.callback?.onOtpLoginResponse(response)
    }
}
