/*
 * Declares the login endpoints as a Retrofit interface. Each method returns a Call that the caller
 * must execute. Every method also takes a QueryMap whose entries are added to the URL query. The
 * phone-OTP methods after initiateLogin identify the login session by a hash field instead of the
 * phone number. The email, social and guest methods take their credentials directly.
 */
package com.application.zomato.login

import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import com.zomato.loginkit.model.OtpLoginResponse
import com.zomato.loginkit.model.PhoneOtpResponse
import com.zomato.loginkit.model.PhoneVerificationBaseResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface LoginApi {
    @POST("user_login/initiate")
    @FormUrlEncoded
    fun initiateLogin(
        @Field("phone") phone: String,
        @Field("country_id") countryId: Int,
        @Field("package_name") packageName: String,
        @Field("verification_type") verificationType: String?,
        @QueryMap params: Map<String, String>
    ): Call<PhoneOtpResponse>
    /**
     * Pairs the OTP token the user typed with the session hash.
     */
    @POST("user_login/verify_otp")
    @FormUrlEncoded
    fun verifyOtp(
        @Field("hash") hash: String,
        @Field("token") token: String,
        @QueryMap params: Map<String, String>
    ): Call<LoginOTPVerificationResponse>
    /**
     * A null consent is left out of the form, which differs from sending false.
     */
    @POST("user_login/create_user")
    @FormUrlEncoded
    fun createUser(
        @Field("hash") hash: String,
        @Field("name") name: String,
        @Field("email") email: String,
        @Field("whatsapp_consent_given") isConsent: Boolean?,
        @QueryMap params: Map<String, String>
    ): Call<LoginOTPVerificationResponse>

    /**
     * The fixed isFacebook=true query is combined with any entries from params.
     */
    @FormUrlEncoded
    @POST("auth.json?isFacebook=true")
    fun authFacebook(
        @Field("fb_token") token: String,
        @Field("fb_permission") permissions: String,
        @QueryMap params: Map<String, String>
    ): Call<LoginDetails.Container>

    /**
     * The fixed isGoogle=true query separates this call from authFacebook, even though both post
     * to auth.json.
     */
    @FormUrlEncoded
    @POST("auth.json?isGoogle=true")
    fun authGoogle(
        @Field("id_token") token: String,
        @Field("use_android_client") isUseAndroidClient: Boolean,
        @QueryMap params: Map<String, String>
    ): Call<LoginDetails.Container>

    /**
     * Sends the email and OTP to the same auth path used by the social logins, but without the
     * .json suffix.
     */
    @FormUrlEncoded
    @POST("auth")
    fun authEmailOtp(
        @Field("email") email: String,
        @Field("otp") otp: String,
        @QueryMap params: Map<String, String>
    ): Call<LoginDetails.Container>

    @FormUrlEncoded
    @POST("user_login/send_login_mail")
    fun sendLoginMail(
        @Field("hash") hash: String,
        @QueryMap params: Map<String, String>
    ): Call<OtpLoginResponse>

    /**
     * This is a GET request with no form, so all of its input travels in the query map.
     */
    @GET("get_login_configs.json")
    fun getLoginConfigs(@QueryMap params: Map<String, String>): Call<AllowedLoginsResponse>

    /**
     * This POST has no fields or body parameters, so everything it sends is in the query map.
     */
    @POST("guest_login.json")
    fun guestLogin(@QueryMap params: Map<String, String>): Call<UuidResponse>

    @FormUrlEncoded
    @POST("auth/token")
    fun authToken(
        @Field("email") email: String,
        @QueryMap params: Map<String, String>
    ): Call<OtpLoginResponse>

    @POST("signup.json")
    @FormUrlEncoded
    fun signUp(
        @Field("email") email: String,
        @Field("name") name: String,
        @QueryMap params: Map<String, String>
    ): Call<LoginDetails.Container>

    /**
     * Asks the server to verify [phone] (of [countryId]) for the login session of [hash], by the
     * given verification type.
     */
    @POST("user_login/verify_phone")
    @FormUrlEncoded
    fun sendPhoneVerification(
        @Field("phone") phone: String,
        @Field("country_id") countryId: Int,
        @Field("hash") hash: String,
        @Field("verification_type") verificationType: String?,
        @QueryMap params: Map<String, String>
    ): Call<PhoneVerificationBaseResponse>

    /**
     * Both the Facebook and Google token fields are non-null Strings, so a value for each must be
     * passed whichever provider is being linked.
     */
    @POST("user_login/link")
    @FormUrlEncoded
    fun linkAccount(
        @Field("hash") hash: String,
        @Field("fb_token") token: String,
        @Field("fb_permission") permissions: String,
        @Field("id_token") idToken: String,
        @Field("use_android_client") isUseAndroidClient: Boolean,
        @QueryMap params: Map<String, String>
    ): Call<LoginOTPVerificationResponse>
}
