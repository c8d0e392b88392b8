package com.zomato.loginkit

/** The way the user signs in; login callbacks and analytics are tagged with it. */
enum class LoginSource {
    OTP,
    GOOGLE,
    FACEBOOK,
    EMAIL_LOGIN,
    EMAIL_SIGN_UP
}
