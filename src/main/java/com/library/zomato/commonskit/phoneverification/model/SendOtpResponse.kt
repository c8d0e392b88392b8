package com.library.zomato.commonskit.phoneverification.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** An [OtpResponse] for sending a code, with how many more times it may be re-sent. */
class SendOtpResponse(
    status: String? = null,
    message: String? = null,
    messageUuid: String? = null,
    @Expose @SerializedName("retry_count") val retryCount: Int? = null
) : OtpResponse(status, message, messageUuid)
