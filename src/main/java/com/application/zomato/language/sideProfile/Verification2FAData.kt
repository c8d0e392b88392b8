package com.application.zomato.language.sideProfile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Action data that asks the user to verify a new email or phone with a second factor. It carries
 * the profile values the verification screen starts from, and which of the two is verified.
 */
class Verification2FAData(
    @SerializedName("name")
    @Expose
    val name: String? = null,
    @SerializedName("edit_handle")
    @Expose
    val editHandle: String? = null,
    @SerializedName("mobile")
    @Expose
    val mobile: String? = null,
    @SerializedName("email")
    @Expose
    val email: String? = null,
    @SerializedName("verification_type")
    @Expose
    val verificationType: String? = null
) : Serializable
