package com.zomato.loginkit.model

import java.io.Serializable

/**
 * The personal details a new user submits: who they signed in as ([identifier], the phone or login
 * hash), the [name] and [email] they typed, and whether they ticked the consent box.
 */
data class UserDetails(
    val identifier: String?,
    val name: String?,
    val email: String?,
    val isConsentChecked: Boolean
) : Serializable
