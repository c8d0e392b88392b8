package com.zomato.library.editiontsp.cardactivation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.editiontsp.misc.models.EditionOnboardingVerificationModel
import java.io.Serializable

/**
 * The answer to the card activation form: the phone verification (OTP) the activation needs.
 * Keys missing from the JSON stay null.
 */
data class EditionCardActivationSubmitResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("phone_verification_data") val phoneVerificationData: EditionOnboardingVerificationModel? = null
) : Serializable {

    fun getVerificationModel(): EditionOnboardingVerificationModel? = phoneVerificationData
}
