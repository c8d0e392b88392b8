package com.application.zomato.user.profile.views.profile2fa.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The answer to starting a second-factor check (for a new email or phone, or the account's own):
 * the OTP message id, whether the code is sent by a call, the hash to send back with the code, and
 * which kind of contact ("email" or "phone") is being verified.
 */
class Initiate2FAResponse(
    @SerializedName("sfa_results")
    @Expose
    val sfaResults: SfaResults? = null
) : Serializable {

    class SfaResults(
        @SerializedName("message_uuid")
        @Expose
        val messageUUID: String? = null,
        @SerializedName("make_call")
        @Expose
        val makeCall: Boolean? = null,
        @SerializedName("hash")
        @Expose
        val hash: String? = null,
        @SerializedName("auth_verification_type")
        @Expose
        var authVerificationType: String? = null
    ) : Serializable
}
