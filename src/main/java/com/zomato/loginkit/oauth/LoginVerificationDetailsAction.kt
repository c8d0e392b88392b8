package com.zomato.loginkit.oauth

import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.LoginOTPVerificationResponse

/**
 * When invoked, builds a fresh LoginOTPVerificationResponse, fills it from the stored login
 * details via OauthLoginHelper.copyLoginDetails, and hands it to the onVerified callback of a
 * LoginVerification request; any other request type makes the cast throw.
 */
class LoginVerificationDetailsAction(
    loginActionRequest: LoginActionRequest,
    loginDetails: LoginDetails
) : () -> Unit {
    private val loginActionRequest = loginActionRequest
    private val loginDetails = loginDetails
    override fun invoke() {
        (loginActionRequest as LoginActionRequest.LoginVerification).callback.onVerified(
            LoginOTPVerificationResponse().apply {
                OauthLoginHelper.copyLoginDetails(this, loginDetails)
            }
        )
    }
}
