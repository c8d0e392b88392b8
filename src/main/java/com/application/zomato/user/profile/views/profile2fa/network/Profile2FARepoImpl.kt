/*
 * Every call goes through one private helper that turns the suspended service result into a
 * Resource, so all six overrides succeed and fail the same way. Each override passes its arguments
 * to the matching Profile2FAService method unchanged. The service's parsed body becomes success
 * data. A thrown exception becomes an error with a message and no data, except cancellation, which
 * is thrown on.
 */
package com.application.zomato.user.profile.views.profile2fa.network

import com.application.zomato.user.profile.views.profile2fa.model.response.Initiate2FAResponse
import com.application.zomato.user.profile.views.profile2fa.model.response.Verify2FAResponse
import com.google.gson.Gson
import com.zomato.commons.network.Resource
import com.zomato.commons.network.models.BaseResponse
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

/** [Profile2FARepo] over the network service; a failed call becomes an error with the server's message (else its own). */
class Profile2FARepoImpl(private val service: Profile2FAService) : Profile2FARepo {

    override suspend fun initiateSfa(
        auth_verification_type: String?,
        isOAuth: Boolean?,
        isPhone: Boolean?,
        updateContact: Boolean?,
        verificationToken: String?
    ): Resource<Initiate2FAResponse> = call {
        service.initiateSfa(auth_verification_type, isOAuth, isPhone, updateContact, verificationToken)
    }

    override suspend fun initiateUpdateEmail(newEmail: String?, verificationToken: String?): Resource<Initiate2FAResponse> =
        call { service.initiateUpdateEmail(newEmail, verificationToken) }

    override suspend fun initiateUpdatePhone(codeId: Int, phone: String?, verificationToken: String?): Resource<Initiate2FAResponse> =
        call { service.initiateUpdatePhone(codeId, phone, verificationToken) }

    override suspend fun verifySfaOTP(otp: String, sfaToken: String?): Resource<Verify2FAResponse> =
        call { service.verifySfaOTP(otp, sfaToken) }

    override suspend fun verifyEmailChange(otp: String?, token: String?, verificationToken: String?): Resource<Verify2FAResponse> =
        call { service.verifyEmailChange(otp, token, verificationToken) }

    override suspend fun verifyPhoneChange(otp: String?, verificationToken: String?): Resource<Verify2FAResponse> =
        call { service.verifyPhoneChange(otp, verificationToken) }

    /**
     * The request runs inside the try, so an exception thrown from any service call lands in one
     * of the two catches below.
     */
    private suspend fun <T> call(request: suspend () -> T): Resource<T> =
        try {
            Resource.success(request())
        } catch (e: CancellationException) {
            // Cancellation is thrown on so that a cancelled coroutine stops, instead of being
            // reported as an error result.
            throw e
        } catch (e: Exception) {
            // A refused call carries the server's message in its body (a wrong code: "Invalid OTP").
            val body = (e as? HttpException)?.response()?.errorBody()?.string()
            // If the body is missing, is not JSON or has no message, this falls back to the
            // exception's own message. For example, a non-HTTP failure has no error body and
            // yields its exception message.
            Resource.error(runCatching { Gson().fromJson(body, BaseResponse::class.java)?.message }.getOrNull() ?: e.message, null)
        }
}
