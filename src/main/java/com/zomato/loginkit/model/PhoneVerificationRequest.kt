package com.zomato.loginkit.model

import java.io.Serializable

/**
 * Asks the server to verify [phoneNumber] of country [countryId] for the login session [hash];
 * [type] is the verification channel (for example sms or call), null for the server's default.
 */
class PhoneVerificationRequest(
    val phoneNumber: String,
    val countryId: Int,
    val hash: String,
    val type: String? = null
) : Serializable
