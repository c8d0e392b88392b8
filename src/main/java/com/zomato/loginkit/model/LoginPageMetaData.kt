package com.zomato.loginkit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** What the email OTP and verification pages show: their texts and the wait before an OTP may be resent. */
class LoginPageMetaData(
    @SerializedName("retry_interval") @Expose
    var retryInterval: Int = 0,
    @SerializedName("disclaimer_text") @Expose
    var disclaimerText: String? = null,
    @SerializedName("otp_message") @Expose
    var otpMessage: String? = null,
    @SerializedName("verify_message") @Expose
    var verifyMessage: String? = null,
    /** The email the page is for; set by the app, not sent by the server. */
    var userName: String? = null
) : Serializable {

    /** Takes the server's texts and retry interval from [other] (a resend response); keeps [userName]. */
    fun copy(other: LoginPageMetaData?) {
        if (other == null) return
        retryInterval = other.retryInterval
        disclaimerText = other.disclaimerText
        otpMessage = other.otpMessage
        verifyMessage = other.verifyMessage
    }
}
