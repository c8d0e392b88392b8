/*
 * Sends each login request of a screen through the app's login calls and routes the result back.
 * runAction, which performAction in the base class calls inside its try block, picks a call by
 * request type. Social and email sign-ins report to the activity through a WeakLoginCallback
 * tagged with a LoginSource. OTP and verification steps adapt the callback the request carries.
 * Request types with nothing to send here go to handleFailure. An exception thrown while a call is
 * being started is caught by performAction, not here, and is reported the same way.
 */
package com.zomato.loginkit.oauth

import com.application.zomato.login.LoginApiManager
import com.application.zomato.login.LoginDetailsFallbackCallback
import com.application.zomato.login.WeakLoginCallback
import com.zomato.loginkit.BaseLoginActivity
import com.zomato.loginkit.LoginKitConfig
import com.zomato.loginkit.LoginSource
import com.zomato.loginkit.callbacks.OtpLoginCallback
import com.zomato.loginkit.callbacks.OtpVerificationCallback
import com.zomato.loginkit.common.LoginKitUtils
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import com.zomato.loginkit.model.OtpLoginResponse

/**
 * The login helper of a login screen: each request is sent through the app's login calls
 * ([apiManager]); sign-in results reach the screen through a [WeakLoginCallback] tagged with the
 * sign-in's source, other results the callback the request carries. Requests that only carry a
 * callback for a result of an earlier step have nothing to send and are reported as failed.
 */
class OauthLoginHelperImpl<T : LoginOTPVerificationResponse>(
    private val activity: BaseLoginActivity<T>,
    networkUtil: LoginKitConfig.OauthNetworkUtil,
    private val apiManager: LoginApiManager
) : OauthBaseLoginHelperImpl<T>(activity, networkUtil) {

    /**
     * Reached only through performAction, which has already turned ActionFailed requests into
     * failures; anything thrown here becomes a handleFailure with the exception's message.
     */
    override fun runAction(request: LoginActionRequest) {
        when (request) {
            is LoginActionRequest.RequestOtp -> apiManager.sendOtp(request.otpData, object : OtpLoginCallback {
                // The OtpLoginCallback given to sendOtp is adapted to the request's callback: the
                // start, the OTP response as a success, and errors as a failure with message and
                // type unchanged.
                override fun onStart() = request.callback.onStart()

                override fun onOtpLoginResponse(response: OtpLoginResponse) = request.callback.onSuccess(response)

                override fun onError(message: String?, errorType: String?) =
                    request.callback.onFailure(message, errorType)
            })

            is LoginActionRequest.HashOtp -> apiManager.verifyOtpHash(request.hash, request.callback)

            is LoginActionRequest.SubmitAuth -> {
                // A sign-in without auth data has nothing to submit, so it is reported through
                // handleFailure, which for SubmitAuth shows a Google login prompt, and the return
                // leaves runAction.
                val authData = request.authData ?: return handleFailure(request, defaultErrorMessage, null)
                apiManager.submitVerification(WeakLoginCallback(LoginSource.GOOGLE, activity), authData)
            }

            is LoginActionRequest.SubmitHash -> apiManager.submitLoginDetails(
                request.hash, request.authData, null, WeakLoginCallback(LoginSource.FACEBOOK, activity)
            )

            is LoginActionRequest.SubmitOtpWithHash -> apiManager.submitLoginDetails(
                request.hash, null, request.authData, WeakLoginCallback(LoginSource.GOOGLE, activity)
            )

            is LoginActionRequest.SubmitCallback -> {
                // Same guard as SubmitAuth; for SubmitCallback, handleFailure shows a Facebook
                // login prompt instead.
                val authData = request.authData ?: return handleFailure(request, defaultErrorMessage, null)
                apiManager.loginWithSocialToken(authData, WeakLoginCallback(LoginSource.FACEBOOK, activity))
            }

            // A silent fetch verifies without showing the callback's progress.
            is LoginActionRequest.SubmitTokenWithHash -> apiManager.verifyOtpToken(
                request.hash, request.token, object : OtpVerificationCallback {
                    // With shouldSilentFetch set, onStart is swallowed so the callback shows no
                    // progress; verified and error results still reach it.
                    override fun onStart() {
                        if (!request.shouldSilentFetch) request.callback.onStart()
                    }

                    override fun onOtpVerified(response: LoginOTPVerificationResponse) =
                        request.callback.onVerified(response)

                    override fun onError(message: String?, errorType: String?) =
                        request.callback.onFailure(message, errorType)
                }
            )

            is LoginActionRequest.CreateUser -> apiManager.createUser(request.request, object : OtpVerificationCallback {
                // Same adapter as for the token verification, without the silent option: every
                // start reaches the request's callback.
                override fun onStart() = request.callback.onStart()

                override fun onOtpVerified(response: LoginOTPVerificationResponse) =
                    request.callback.onVerified(response)

                override fun onError(message: String?, errorType: String?) =
                    request.callback.onFailure(message, errorType)
            })

            is LoginActionRequest.EmailLogin ->
                apiManager.loginWithLoginData(request.loginData, WeakLoginCallback(LoginSource.EMAIL_LOGIN, activity))

            // An email sign-up sends the email with the name the user entered.
            is LoginActionRequest.EmailSignUp -> {
                // onStart is called here before the request is enqueued, so the screen hears of
                // the start before any response can arrive.
                val callback = WeakLoginCallback(LoginSource.EMAIL_SIGN_UP, activity)
                callback.onStart()
                // Sends the email, name and client id; the response reaches the WeakLoginCallback
                // through LoginDetailsFallbackCallback.
                apiManager.api.signUp(request.signUpData.email, request.signUpData.name, LoginKitUtils.getClientId())
                    .enqueue(LoginDetailsFallbackCallback(callback))
            }

            is LoginActionRequest.OtpLogin -> handleFailure(request, defaultErrorMessage, null)

            is LoginActionRequest.OtpLoginOptionalCallback -> handleFailure(request, defaultErrorMessage, null)

            is LoginActionRequest.Dismiss -> request.callback.onDismiss()

            else -> handleFailure(request, defaultErrorMessage, null)
        }
    }
}
