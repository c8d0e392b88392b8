package com.zomato.loginkit.helpers

/** A Facebook sign-in result: its access token and the Facebook user id. */
class SocialCredentials(
    val token: String,
    val userId: String?
)

typealias FacebookAuthData = SocialCredentials

typealias LoginCallback = SocialCredentials
