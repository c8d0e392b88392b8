package com.zomato.loginkit.helpers

/** A Google sign-in result: its id token, the account id, and whether the user is new. */
class VerificationRequest(
    val token: String,
    val userId: String?,
    val isNewUser: Boolean
)

typealias GoogleAuthData = VerificationRequest

typealias LoginParams = VerificationRequest
