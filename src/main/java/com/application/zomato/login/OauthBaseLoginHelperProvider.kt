package com.application.zomato.login

import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.loginkit.common.LoginKitUtils
import com.zomato.loginkit.model.RefreshTokenResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Gives the token renewal its OAuth helper: the one call that trades the stored refresh token
 * for a new access token.
 */
object OauthBaseLoginHelperProvider {

    /** The OAuth token endpoint (standard refresh_token grant), sent with the app's client id. */
    interface OauthTokenApi {
        @FormUrlEncoded
        @POST("oauth/token")
        suspend fun refreshToken(
            @Field("grant_type") grantType: String,
            @Field("refresh_token") refreshToken: String,
            @QueryMap params: Map<String, String>
        ): Response<RefreshTokenResponse>
    }

    class Helper {
        private val api: OauthTokenApi by lazy { RetrofitHelper.createService(OauthTokenApi::class.java, "Zomato") }

        /** Sends the refresh token that the last login or renewal saved. */
        suspend fun refreshToken(): Response<RefreshTokenResponse> =
            api.refreshToken(
                "refresh_token",
                SharedPrefsHelper.getString("zomato_refresh_token", ""),
                LoginKitUtils.getClientId()
            )
    }

    private val helper = Helper()

    @JvmStatic
    fun getHelper(): Helper = helper
}
