package com.application.zomato.user.profile.views.profile2fa.network

import com.application.zomato.user.profile.views.profile2fa.model.response.Initiate2FAResponse
import com.application.zomato.user.profile.views.profile2fa.model.response.Verify2FAResponse
import com.zomato.commons.network.Resource

/**
 * The second-factor calls as results: each suspends until the server answers and gives success
 * with the response, or an error with its message.
 */
interface Profile2FARepo {
    suspend fun initiateSfa(
        auth_verification_type: String?,
        isOAuth: Boolean?,
        isPhone: Boolean?,
        updateContact: Boolean?,
        verificationToken: String?
    ): Resource<Initiate2FAResponse>

    suspend fun initiateUpdateEmail(newEmail: String?, verificationToken: String?): Resource<Initiate2FAResponse>

    suspend fun initiateUpdatePhone(codeId: Int, phone: String?, verificationToken: String?): Resource<Initiate2FAResponse>

    suspend fun verifySfaOTP(otp: String, sfaToken: String?): Resource<Verify2FAResponse>

    suspend fun verifyEmailChange(otp: String?, token: String?, verificationToken: String?): Resource<Verify2FAResponse>

    suspend fun verifyPhoneChange(otp: String?, verificationToken: String?): Resource<Verify2FAResponse>
}
