/*
 * Defines the one-shot actions of the login screen: the Facebook, Google, email and create-account
 * clicks each carry a login hash, while OpenPersonalDetailsPage carries the OTP verification user
 * detail response.
 */
package com.application.zomato.login.v2

import com.application.zomato.data.LoginOTPVerificationUserDetailResponse

sealed class LoginAction {
    data class FacebookButtonClick(val loginHash: String) : LoginAction()
    data class GoogleButtonClick(val loginHash: String) : LoginAction()

    data class OpenPersonalDetailsPage(
        val response: LoginOTPVerificationUserDetailResponse
    ) : LoginAction()

    data class EmailButtonClick(val loginHash: String) : LoginAction()

    data class CreateNewAccountButtonClick(val loginHash: String) : LoginAction()
}
