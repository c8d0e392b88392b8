package com.application.zomato.login.v2

import com.zomato.loginkit.model.LoginPageMetaData

/**
 * What the email verification screen does next: open the OTP screen for the mail just sent
 * ([NavigateToOtp], with the page data the OTP screen shows), or leave the login flow for home once
 * the address is verified ([Completed]).
 */
sealed class EmailVerificationState {

    data class NavigateToOtp(val loginPageMetaData: LoginPageMetaData) : EmailVerificationState()

    object Completed : EmailVerificationState()
}
