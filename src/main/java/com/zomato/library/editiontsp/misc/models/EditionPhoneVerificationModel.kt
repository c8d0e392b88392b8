package com.zomato.library.editiontsp.misc.models

import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The phone verification an edition page starts: the OTP request, the phone and its country and
 * the texts of the verification page. Built from a form's answer or from the
 * [EditionOnboardingVerificationModel] that a response carries.
 */
data class EditionPhoneVerificationModel(
    val requestID: Int?,
    val phoneNumber: String?,
    val countryID: String?,
    val countryISDCode: String?,
    val titleData: TextData?,
    val subtitleData: TextData?,
    val pageTitle: TextData?,
    val otpReferenceNumber: String?,
    val resendCount: Int?,
    val buttonTitle: TextData?
) : Serializable {

    companion object {
        /** Null in, null out; the phone number, subtitle, resend count and button title stay unset. */
        @JvmStatic
        fun from(model: EditionOnboardingVerificationModel?): EditionPhoneVerificationModel? {
            model ?: return null
            return EditionPhoneVerificationModel(
                model.requestID,
                null,
                model.countryID,
                model.countryISDCode,
                model.titleData,
                null,
                model.pageTitle,
                model.otpReferenceNumber,
                null,
                null
            )
        }

        @JvmStatic
        fun fromOnboardingModel(model: EditionOnboardingVerificationModel?): EditionPhoneVerificationModel? = from(model)
    }
}
