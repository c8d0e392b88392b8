/*
 * The second-factor endpoints, as Retrofit suspend methods. Each one is a form-encoded POST, and
 * each @Field name is the form key its argument is sent under. Retrofit leaves a null field out of
 * the form. A non-2xx answer is thrown as an HttpException, which the repository turns into an
 * error.
 */
package com.application.zomato.user.profile.views.profile2fa.network

import com.application.zomato.user.profile.views.profile2fa.model.response.Initiate2FAResponse
import com.application.zomato.user.profile.views.profile2fa.model.response.Verify2FAResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The second-factor calls: start a check (sends a code) and verify the code the user typed. */
interface Profile2FAService {

    /**
     * Starts a check on the account's own contact. is_phone and update_contact are flags, and
     * every flag is optional.
     */
    @FormUrlEncoded
    @POST("user/sfa/initiate")
    suspend fun initiateSfa(
        @Field("auth_verification_type") authVerificationType: String?,
        @Field("is_oauth") isOAuth: Boolean?,
        @Field("is_phone") isPhone: Boolean?,
        @Field("update_contact") updateContact: Boolean?,
        @Field("verification_token") verificationToken: String?
    ): Initiate2FAResponse

    @FormUrlEncoded
    @POST("user/sfa/initiate_update_email")
    suspend fun initiateUpdateEmail(
        @Field("email") newEmail: String?,
        @Field("verification_token") verificationToken: String?
    ): Initiate2FAResponse

    /**
     * The caller's codeId goes to the server as "country_id".
     */
    @FormUrlEncoded
    @POST("user/sfa/initiate_update_phone")
    suspend fun initiateUpdatePhone(
        @Field("country_id") codeId: Int,
        @Field("phone") phone: String?,
        @Field("verification_token") verificationToken: String?
    ): Initiate2FAResponse

    /**
     * Sends the typed code with the hash from the initiate answer, under "sfa_token".
     */
    @FormUrlEncoded
    @POST("user/sfa/verify")
    suspend fun verifySfaOTP(
        @Field("otp") otp: String,
        @Field("sfa_token") sfaToken: String?
    ): Verify2FAResponse

    /**
     * An email change sends two tokens: "token" and "verification_token".
     */
    @FormUrlEncoded
    @POST("user/sfa/verify_update_email")
    suspend fun verifyEmailChange(
        @Field("otp") otp: String?,
        @Field("token") token: String?,
        @Field("verification_token") verificationToken: String?
    ): Verify2FAResponse

    @FormUrlEncoded
    @POST("user/sfa/verify_update_phone")
    suspend fun verifyPhoneChange(
        @Field("otp") otp: String?,
        @Field("verification_token") verificationToken: String?
    ): Verify2FAResponse
}
