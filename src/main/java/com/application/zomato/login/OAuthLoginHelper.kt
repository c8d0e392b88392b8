package com.application.zomato.login

import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.loginkit.callbacks.LoginActionCallback
import com.zomato.loginkit.common.LoginKitUtils
import com.zomato.loginkit.oauth.LoginActionRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The app's OAuth client for login-kit requests made outside a login screen. Today that is the
 * logout of an OAuth session: the stored refresh token is revoked (standard token revocation, sent
 * with the app's client id) and dropped, then the request's callback hears the outcome.
 */
object OAuthLoginHelper {

    /** The OAuth token revocation endpoint. */
    interface OauthRevokeApi {
        @FormUrlEncoded
        @POST("oauth/revoke")
        suspend fun revokeToken(
            @Field("token") token: String,
            @Field("token_type_hint") tokenTypeHint: String,
            @QueryMap params: Map<String, String>
        ): Response<ResponseBody>
    }

    class Client {
        private val api: OauthRevokeApi by lazy { RetrofitHelper.createService(OauthRevokeApi::class.java, "Zomato") }
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        /** Runs [request]; requests other than logout need a login screen's helper and are not run here. */
        fun performAction(request: LoginActionRequest) {
            when (request) {
                is LoginActionRequest.Logout -> logout(request.callback)
                else -> Unit
            }
        }

        private fun logout(callback: LoginActionCallback) {
            callback.onStart()
            val refreshToken = SharedPrefsHelper.getString("zomato_refresh_token", "").orEmpty()
            scope.launch {
                val revoked = try {
                    api.revokeToken(refreshToken, "refresh_token", LoginKitUtils.getClientId()).isSuccessful
                } catch (e: Exception) {
                    false
                }
                if (revoked) {
                    SharedPrefsHelper.remove("zomato_refresh_token")
                    callback.onSuccess()
                } else {
                    callback.onFailure(null, ResourceHelper.getString(com.application.zomato.R.string.could_not_logout))
                }
            }
        }
    }

    private val client = Client()

    @JvmStatic
    fun getClient(): Client = client
}
