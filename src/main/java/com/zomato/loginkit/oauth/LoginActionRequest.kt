/*
 * Lists every request kind as a closed set, so code that branches on a request can cover all of
 * them with one exhaustive when. Each variant holds only what its step needs: some carry a
 * callback to hear the result, while others (the Google, Facebook, sign-up and email login ones)
 * carry only data. ActionFailed wraps another request, so a failure still names the original
 * variant and can reach that variant's callback.
 */
package com.zomato.loginkit.oauth

import com.application.zomato.login.v2.SendOtpCallback
import com.zomato.loginkit.callbacks.CreateUserListener
import com.zomato.loginkit.callbacks.LoginActionCallback
import com.zomato.loginkit.callbacks.LoginCallback
import com.zomato.loginkit.callbacks.LoginDismissCallback
import com.zomato.loginkit.callbacks.OauthTokenCallback
import com.zomato.loginkit.callbacks.OtpCallback
import com.zomato.loginkit.callbacks.OtpLoginCallback
import com.zomato.loginkit.callbacks.TokenCallback
import com.zomato.loginkit.helpers.GoogleAuthData
import com.zomato.loginkit.helpers.FacebookAuthData
import com.zomato.loginkit.model.CreateUserRequest
import com.zomato.loginkit.model.LoginData
import com.zomato.loginkit.model.OtpData
import com.zomato.loginkit.model.OtpRequest
import com.zomato.loginkit.model.SignupOtpData

/**
 * One request to the OAuth login helper, with the data and the callback that request needs. The
 * helper's actions cast to the variant they serve.
 */
sealed class LoginActionRequest {

    /**
     * isResend tells a repeat send of the code apart from the first request for it.
     */
    class RequestOtp(val otpData: OtpData, val callback: OtpCallback, val isResend: Boolean) :
        LoginActionRequest()

    /**
     * The Google data is a VerificationRequest (id token, account id, new-user flag) and may be
     * null.
     */
    class SubmitAuth(val authData: GoogleAuthData?) : LoginActionRequest()

    /**
     * Pairs a login hash with Facebook credentials, the same two values HashLoginCallback passes
     * to submitHash.
     */
    class SubmitHash(val hash: String, val authData: FacebookAuthData?) : LoginActionRequest()

    /**
     * TokenCallback is LoginCallback under another name, so this step reports like any other
     * verification.
     */
    class SubmitTokenWithHash(
        val hash: String,
        val token: String,
        val shouldSilentFetch: Boolean,
        val callback: TokenCallback
    ) : LoginActionRequest()

    class SubmitCallback(val authData: FacebookAuthData?) : LoginActionRequest()

    /**
     * Carries the hash and Google data that LinkAccountCallback passes to submitOtpWithHash once
     * it has a non-empty hash.
     */
    class SubmitOtpWithHash(val hash: String, val authData: GoogleAuthData?) : LoginActionRequest()

    class SendOtp(val request: OtpRequest, val callback: SendOtpCallback) : LoginActionRequest()

    class EmailSignUp(val signUpData: SignupOtpData) : LoginActionRequest()

    class HashOtp(val hash: String, val callback: OtpLoginCallback) : LoginActionRequest()

    /**
     * The listener is optional, while the LoginCallback is always required.
     */
    class CreateUser(
        val request: CreateUserRequest,
        val callback: LoginCallback,
        val listener: CreateUserListener?
    ) : LoginActionRequest()

    class EmailLogin(val loginData: LoginData, val isLoginFromDeeplink: Boolean) :
        LoginActionRequest()

    class Logout(val callback: LoginActionCallback) : LoginActionRequest()

    class OtpLogin(val callback: OtpLoginCallback) : LoginActionRequest()

    /**
     * Unlike OtpLogin, the callback here may be null.
     */
    class OtpLoginOptionalCallback(val callback: OtpLoginCallback?) : LoginActionRequest()

    class PhoneOtp(val callback: SendOtpCallback) : LoginActionRequest()

    class OtpVerification(val callback: LoginCallback) : LoginActionRequest()

    class LoginVerification(val callback: LoginCallback) : LoginActionRequest()

    class PostSameness(val callback: LoginCallback) : LoginActionRequest()

    class FetchOauthToken(val callback: OauthTokenCallback) : LoginActionRequest()

    class Dismiss(val callback: LoginDismissCallback) : LoginActionRequest()

    /** A request that failed; the failure is reported against the wrapped [request]. */
    class ActionFailed(val request: LoginActionRequest) : LoginActionRequest()
}
