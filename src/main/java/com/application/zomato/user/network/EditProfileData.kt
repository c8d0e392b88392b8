package com.application.zomato.user.network

import java.io.Serializable

/**
 * The profile fields a user can change, handed to the screens that verify a new email or phone:
 * the name and handle, the current email and phone, and the phone's country id and ISD code.
 * Built through [Builder].
 */
class EditProfileData(builder: Builder) : Serializable {

    val name: String? = builder.name
    val editHandle: String? = builder.editHandle
    val email: String? = builder.email
    val phone: String? = builder.mobile
    val countryId: Int? = builder.countryId
    val countryISDCode: String? = builder.countryISDCode

    class Builder(val name: String?, val editHandle: String?) {
        var mobile: String? = null
        var email: String? = null
        var countryId: Int? = null
        var countryISDCode: String? = null
    }
}
