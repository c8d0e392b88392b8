package com.zomato.loginkit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Asks for an OTP to be sent to a phone number of a country, by the given medium (such as "sms"). */
class OtpRequest(
    @SerializedName("phone") @Expose
    val phoneNumber: String,
    @SerializedName("country_id") @Expose
    val countryId: Int,
    @SerializedName("package_name") @Expose
    val packageName: String,
    @SerializedName("type") @Expose
    val type: String,
    @SerializedName("message_uuid") @Expose
    val messageUuid: String?
) : Serializable

typealias OTPRequest = OtpRequest
