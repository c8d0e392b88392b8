/*
 * Serializable contact to verify, either email or phone, with ISD code "91" and country id 1 as
 * defaults.
 */
package com.application.zomato.user.profile.views.profile2fa.view

import java.io.Serializable

data class Otp2FAInitModel(
    val email: String? = null,
    val phone: String? = null,
    val isdCode: String? = "91",
    val countryId: Int? = 1
) : Serializable
