package com.zomato.loginkit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The answer to a request for a phone login code: the id of the message sent and which retries remain. */
class PhoneOtpResponse(
    @SerializedName("message_uuid") @Expose
    val messageUuid: String? = null,
    @SerializedName("message_attempts_left") @Expose
    val areMessageAttemptsLeft: Boolean = false,
    @SerializedName("call_attempts_left") @Expose
    val areCallAttemptsLeft: Boolean = false,
    @SerializedName("show_call_button") @Expose
    val isCallButtonShown: Boolean = false
) : Serializable
