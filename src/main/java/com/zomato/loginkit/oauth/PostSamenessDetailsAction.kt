package com.zomato.loginkit.oauth

import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.LoginOTPVerificationResponse

/**
 * When invoked, fills a new LoginOTPVerificationResponse from the stored login details via
 * OauthLoginHelper.copyLoginDetails and delivers it to onVerified on the callback of a
 * PostSameness request, whose cast throws for other types.
 */
class PostSamenessDetailsAction(
    loginActionRequest: LoginActionRequest,
    loginDetails: LoginDetails,
) : () -> Unit {
    val loginActionRequest = loginActionRequest
    val loginDetails = loginDetails
    override fun invoke() {
        (loginActionRequest as LoginActionRequest.PostSameness).callback.onVerified(
            LoginOTPVerificationResponse().apply {
                OauthLoginHelper.copyLoginDetails(this, loginDetails)
            }
        )
    }
}
