package com.zomato.loginkit.oauth

import com.application.zomato.R
import com.library.zomato.jumbo2.JumboTracker
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.loginkit.LoginKitConfig
import com.zomato.loginkit.LoginListener
import com.zomato.loginkit.LoginSource
import com.zomato.loginkit.common.LoginKitResourceUtils
import com.zomato.loginkit.model.ConsentChallengeResponse
import com.zomato.loginkit.model.ConsentRedirectResponse
import com.zomato.loginkit.model.FailureReason
import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.LoginFailureData
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import retrofit2.Response

/**
 * Runs the login requests of a login screen ([listener]). [performAction] starts a request; a
 * request that cannot be sent, or throws while being sent, is reported through [handleFailure] to
 * the callback it carries, or to the screen when it carries none.
 */
abstract class OauthBaseLoginHelperImpl<T : LoginOTPVerificationResponse>(
    protected val listener: LoginListener,
    protected val networkUtil: LoginKitConfig.OauthNetworkUtil
) : OauthLoginHelper<T> {

    val defaultErrorMessage: String
        get() = LoginKitResourceUtils.getString(R.string.something_went_wrong_generic)

    /** The OAuth calls of the token flow ([FetchTokenAction]). */
    val apiService: OauthApiService by lazy { RetrofitHelper.createService(OauthApiService::class.java, "Zomato") }

    /**
     * Reads the query parameter [key] (the consent challenge, the code...) off the page a redirect
     * [response] points to: its Location header, else the URL it was finally answered from. A
     * redirect that refused the login carries "error" and "error_description" there instead.
     */
    fun extractField(response: Response<*>, key: String): ConsentChallengeResponse {
        val finalUrl = response.raw().request.url
        val url: HttpUrl = response.headers()["Location"]?.let { finalUrl.resolve(it) ?: it.toHttpUrlOrNull() } ?: finalUrl
        val value = url.queryParameter(key) ?: finalUrl.queryParameter(key)
        val error = url.queryParameter("error") ?: finalUrl.queryParameter("error")
        val errorDescription = url.queryParameter("error_description") ?: finalUrl.queryParameter("error_description")
        // Neither the value nor a reason: the step failed without saying why.
        if (value == null && error == null) {
            return ConsentChallengeResponse(null, "missing_$key", defaultErrorMessage)
        }
        return ConsentChallengeResponse(value, error, errorDescription)
    }

    /** Logs one step of the token flow: the sign-in it is for, the HTTP code, and whether it was the last step. */
    fun logResponse(response: Response<*>, oauthLoginType: OauthLoginType, isFinalStep: Boolean) {
        JumboTracker.track(
            "oauth_token_flow",
            "step_response",
            oauthLoginType.value,
            response.code().toString(),
            isFinalStep.toString()
        )
    }

    /** Logs the step of the token flow that stopped it, with the message the screen is given. */
    fun handleError(response: Response<*>, oauthLoginType: OauthLoginType, errorMessage: String) {
        JumboTracker.track(
            "oauth_token_flow",
            "step_failed",
            oauthLoginType.value,
            response.code().toString(),
            errorMessage
        )
    }

    /** Sends [request]; its result reaches the request's callback or the screen. */
    protected abstract fun runAction(request: LoginActionRequest)

    override fun handleAction(request: LoginActionRequest) = performAction(request)

    fun performAction(request: LoginActionRequest) {
        if (request is LoginActionRequest.ActionFailed) {
            handleFailure(request.request, defaultErrorMessage, null)
            return
        }
        try {
            runAction(request)
        } catch (e: Exception) {
            handleFailure(request, e.message ?: defaultErrorMessage, null)
        }
    }

    /**
     * Reports a failed [request]: [errorDesc] is the text to show, [error] the error type, if
     * any. Sign-in requests without a callback show a login prompt on the screen.
     */
    fun handleFailure(request: LoginActionRequest, errorDesc: String, error: String?) {
        when (request) {
            is LoginActionRequest.ActionFailed -> handleFailure(request.request, errorDesc, error)
            is LoginActionRequest.RequestOtp -> request.callback.onFailure(errorDesc, error)
            is LoginActionRequest.SendOtp -> request.callback.onFailure(errorDesc, error)
            is LoginActionRequest.PhoneOtp -> request.callback.onFailure(errorDesc, error)
            is LoginActionRequest.HashOtp -> request.callback.onError(errorDesc, error)
            is LoginActionRequest.OtpLogin -> request.callback.onError(errorDesc, error)
            is LoginActionRequest.OtpLoginOptionalCallback -> request.callback?.onError(errorDesc, error)
            is LoginActionRequest.SubmitTokenWithHash -> request.callback.onFailure(errorDesc, error)
            is LoginActionRequest.CreateUser -> request.callback.onFailure(errorDesc, error)
            is LoginActionRequest.OtpVerification -> request.callback.onFailure(errorDesc, error)
            is LoginActionRequest.LoginVerification -> request.callback.onFailure(errorDesc, error)
            is LoginActionRequest.PostSameness -> request.callback.onFailure(errorDesc, error)
            is LoginActionRequest.Logout -> request.callback.onFailure(null, errorDesc)
            is LoginActionRequest.Dismiss -> request.callback.onDismiss()
            is LoginActionRequest.FetchOauthToken -> showFailure(LoginSource.OTP, errorDesc, error)
            is LoginActionRequest.SubmitAuth,
            is LoginActionRequest.SubmitOtpWithHash -> showFailure(LoginSource.GOOGLE, errorDesc, error)
            is LoginActionRequest.SubmitHash,
            is LoginActionRequest.SubmitCallback -> showFailure(LoginSource.FACEBOOK, errorDesc, error)
            is LoginActionRequest.EmailLogin -> showFailure(LoginSource.EMAIL_LOGIN, errorDesc, error)
            is LoginActionRequest.EmailSignUp -> showFailure(LoginSource.EMAIL_SIGN_UP, errorDesc, error)
        }
    }

    private fun showFailure(source: LoginSource, errorDesc: String, error: String?) {
        listener.showLoginPrompt(
            source,
            LoginFailureData(FailureReason.NETWORK_CALL_FAILURE, null, errorDesc, error)
        )
    }

    companion object {
        /**
         * The text of the error a step of the token flow answered with, or null when the step
         * passed: a refused redirect, a consent or token answer whose status is false.
         */
        @JvmStatic
        fun extractError(response: Any?): String? {
            val fallback = LoginKitResourceUtils.getString(R.string.something_went_wrong_generic)
            return when (response) {
                is ConsentChallengeResponse ->
                    if (response.error != null) response.errorDescription ?: response.error else null
                is ConsentRedirectResponse ->
                    if (response.error != null || response.status == false) {
                        response.errorDescription ?: response.message ?: response.error ?: fallback
                    } else null
                is LoginDetails ->
                    if (response.status == false) response.displayMessage ?: response.message ?: fallback else null
                else -> null
            }
        }
    }
}
