package com.zomato.loginkit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The answer to a phone verification request: whether it succeeded and the server's message. */
class PhoneVerificationBaseResponse(
    @SerializedName("status") @Expose
    val status: String? = null,
    @SerializedName("message") @Expose
    val message: String? = null
) : Serializable {
    val isSuccess: Boolean
        get() = "success".equals(status, ignoreCase = true)
}
