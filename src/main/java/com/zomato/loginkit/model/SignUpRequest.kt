package com.zomato.loginkit.model

import java.io.Serializable

/**
 * A sign-up with credentials: the email and the second value the sign-up call sends with it
 * (sent in the call's name field).
 */
class SignUpRequest(
    val email: String,
    val password: String
) : Serializable
