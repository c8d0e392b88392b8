/*
 * Request body that pairs the OTP string with a numeric request id, serialized as "otp" and
 * "request_id"; neither may be null.
 */
package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EditionFormVerificationPostRequest(
        @SerializedName("otp") @Expose val otp: String,
        @SerializedName("request_id") @Expose val requestID: Int
) : Serializable
