package com.zomato.loginkit.oauth

import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.loginkit.common.LoginKitUtils
import com.zomato.loginkit.model.ConsentRedirectResponse
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The calls of the OAuth login ([FetchTokenAction]): the login redirect that hands out the consent
 * challenge, accepting the consent, the authorize redirect that hands out the code, and trading the
 * code for the user's tokens.
 */
interface OauthApiService {

    @GET
    suspend fun fetchLoginRedirect(@Url url: String): Response<ResponseBody>

    @FormUrlEncoded
    @POST("oauth/consent")
    suspend fun acceptConsent(
        @Field("consent_challenge") consentChallenge: String,
        @QueryMap params: Map<String, String> = LoginKitUtils.getClientId()
    ): Response<ConsentRedirectResponse>

    @GET
    suspend fun fetchAuthorizeRedirect(@Url url: String): Response<ResponseBody>

    /** The standard authorization_code grant, with the PKCE verifier the login started with. */
    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun fetchAccessToken(
        @Field("code") code: String,
        @Field("grant_type") grantType: String = "authorization_code",
        @Field("code_verifier") codeVerifier: String = SharedPrefsHelper.getString("code_verifier", ""),
        @QueryMap params: Map<String, String> = LoginKitUtils.getClientId()
    ): Response<LoginOTPVerificationResponse>
}
