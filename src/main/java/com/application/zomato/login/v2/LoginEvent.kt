package com.application.zomato.login.v2

/**
 * Both events carry a source string; the login click also carries the entered OTP text.
 */
sealed class LoginEvent {

    data class HandleLoginButtonClick(val otpText: String, val source: String) : LoginEvent()

    data class HandleResendButtonClick(val source: String) : LoginEvent()

    /** Back to the screen where the email was typed, to change it. */
    object EditEmailClick : LoginEvent()
}
