package com.application.zomato.login.v2

import com.application.zomato.data.LoginOTPVerificationUserDetailResponse

/**
 * Button actions carry a loginHash; only OpenPersonalDetailsPage carries a verification response
 * instead.
 */
sealed class LoginAction {
    data class HandleFacebookButtonClick(val loginHash: String) : LoginAction()
    data class HandleGoogleButtonClick(val loginHash: String) : LoginAction()

    data class OpenPersonalDetailsPage(
        val response: LoginOTPVerificationUserDetailResponse
    ) : LoginAction()

    data class HandleEmailButtonClick(val loginHash: String) : LoginAction()

    data class HandleCreateNewAccountButtonClick(val loginHash: String) : LoginAction()
}
