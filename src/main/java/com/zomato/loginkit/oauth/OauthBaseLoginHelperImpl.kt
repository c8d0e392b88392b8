package com.zomato.loginkit.oauth

import com.application.zomato.R
import com.zomato.loginkit.LoginKitConfig
import com.zomato.loginkit.LoginListener
import com.zomato.loginkit.LoginSource
import com.zomato.loginkit.common.LoginKitResourceUtils
import com.zomato.loginkit.model.FailureReason
import com.zomato.loginkit.model.LoginFailureData
import com.zomato.loginkit.model.LoginOTPVerificationResponse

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
}
