package com.zomato.loginkit.model

import java.io.Serializable

/** Creates the account of a user who verified a phone: the verification [hash], name, email and WhatsApp consent ([token]). */
class CreateUserRequest(
    val hash: String,
    val name: String,
    val email: String,
    val token: Boolean?
) : Serializable
