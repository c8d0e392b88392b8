package com.zomato.loginkit.oauth

import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.LoginOTPVerificationResponse

/**
 * When invoked, copies the login details into a new LoginOTPVerificationResponse with
 * OauthLoginHelper.copyLoginDetails and passes it to onVerified on the callback of an
 * OtpVerification request.
 */
class OtpVerificationDetailsAction(
    loginActionRequest: LoginActionRequest,
    loginDetails: LoginDetails,
) : () -> Unit {
    val loginActionRequest = loginActionRequest
    val loginDetails = loginDetails
    override fun invoke() {
        // Any request that is not OtpVerification makes this cast throw before any callback runs.
        val loginAction = loginActionRequest as LoginActionRequest.OtpVerification
        loginAction.callback.onVerified(
            LoginOTPVerificationResponse().apply {
                OauthLoginHelper.copyLoginDetails(this, loginDetails)
            }
        )
    }
}
