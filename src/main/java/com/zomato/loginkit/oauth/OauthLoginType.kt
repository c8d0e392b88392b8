package com.zomato.loginkit.oauth

/** The sign-in an OAuth token is fetched for; [value] names it in the logged login steps. */
enum class OauthLoginType(val value: String) {
    OTP("otp"),
    GOOGLE("google"),
    FACEBOOK("facebook"),
    EMAIL("email")
}
