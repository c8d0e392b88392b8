/*
 * Forwards a failed login action to the helper's handleFailure with the given description and
 * error, passing the inner request of a LoginActionRequest.ActionFailed; any other request type
 * makes the cast throw ClassCastException.
 */
package com.zomato.loginkit.oauth

import com.zomato.loginkit.model.LoginOTPVerificationResponse

class ActionFailAction(
    loginHelper: OauthBaseLoginHelperImpl<LoginOTPVerificationResponse>,
    loginActionRequest: LoginActionRequest,
    errorDesc: String,
    error: String?
) {
    private val loginHelper = loginHelper
    private val loginActionRequest = loginActionRequest
    private val errorDesc = errorDesc
    private val error = error

    suspend operator fun invoke() {
        loginHelper.handleFailure(
            (loginActionRequest as LoginActionRequest.ActionFailed).request,
            errorDesc,
            error
        )
    }
}
