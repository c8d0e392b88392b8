/*
 * Holds a phone number and a resend count for an OTP request.
 */
package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * resendCount is mutable while phoneNumber is fixed; Serializable lets the object pass through
 * Java serialization.
 */
class EditionOTPRequestModel(
    @SerializedName("resend_count") @Expose var resendCount: Int?,
    @SerializedName("phone_number") @Expose val phoneNumber: String?
) : Serializable
