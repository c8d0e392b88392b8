package com.application.zomato.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import java.io.Serializable

/**
 * The user details returned when an OTP is verified for a number that is not yet signed in: the
 * name, mail and identifier hash of the account (from the login response it extends), the login methods already linked to it
 * ("google", "facebook", "email") and the WhatsApp consent checkbox to show while signing up.
 */
class LoginOTPVerificationUserDetailResponse : LoginOTPVerificationResponse(), Serializable {
    @SerializedName("login_methods")
    @Expose
    val loginMethods: ArrayList<String>? = null

    @SerializedName("whatsapp_consent_checkbox_data")
    @Expose
    val whatsAppConsentCheckBoxData: ImageTextCheckBox3Data? = null
}
