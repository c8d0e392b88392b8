package com.application.zomato.login.v2

import com.application.zomato.login.LoginApiClient
import com.application.zomato.login.LoginDetailsFallbackCallback
import com.application.zomato.login.WeakLoginCallback
import com.zomato.loginkit.callbacks.LoginCallback
import com.zomato.loginkit.callbacks.OtpCallback
import com.zomato.loginkit.callbacks.OtpLoginCallback
import com.zomato.loginkit.callbacks.OtpVerificationCallback
import com.zomato.loginkit.common.LoginKitUtils
import com.zomato.loginkit.helpers.FacebookAuthData
import com.zomato.loginkit.helpers.GoogleAuthData
import com.zomato.loginkit.model.CreateUserRequest
import com.zomato.loginkit.model.LoginData
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import com.zomato.loginkit.model.OtpData
import com.zomato.loginkit.model.OtpLoginResponse
import com.zomato.loginkit.model.OtpRequest
import com.zomato.loginkit.model.PhoneOtpResponse
import com.zomato.loginkit.model.SignupOtpData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/*
 * The login requests of the login screen when oauth is off, in the shapes the screen asks for
 * them. Each goes to the same LoginApiClient request (with the same callback adapters) that the oauth
 * helper uses for the same action.
 */

/** Signs in with a Google result; without one the login fails at once. */
fun LoginApiClient.googleLogin(callback: WeakLoginCallback<*>, authData: GoogleAuthData?) {
    if (authData == null) {
        callback.onError(null, null)
        return
    }
    submitVerification(callback, authData)
}

/** Signs in with a Facebook result; without one the login fails at once. */
fun LoginApiClient.facebookLogin(authData: FacebookAuthData?, callback: WeakLoginCallback<*>) {
    if (authData == null) {
        callback.onError(null, null)
        return
    }
    loginWithSocialToken(authData, callback)
}

/** Links the account of [hash] with a Facebook or a Google result (the other one null). */
fun LoginApiClient.loginWithHash(
    hash: String,
    facebookData: FacebookAuthData?,
    googleData: GoogleAuthData?,
    callback: WeakLoginCallback<*>
) = submitLoginDetails(hash, facebookData, googleData, callback)

/** Signs in with the email and the code sent to it. */
fun LoginApiClient.emailLogin(loginData: LoginData, callback: WeakLoginCallback<*>) =
    loginWithLoginData(loginData, callback)

/** Signs up with the email and the name the user entered. */
fun LoginApiClient.signUp(signUpData: SignupOtpData, callback: WeakLoginCallback<*>) {
    callback.onStart()
    api.signUp(signUpData.email, signUpData.name, LoginKitUtils.getClientId())
        .enqueue(LoginDetailsFallbackCallback(callback))
}

/** Sends (again) the login code of [otpData]. */
fun LoginApiClient.requestOtp(otpData: OtpData, callback: OtpCallback) =
    sendOtp(otpData, object : OtpLoginCallback {
        override fun onStart() = callback.onStart()

        override fun onOtpLoginResponse(response: OtpLoginResponse) = callback.onSuccess(response)

        override fun onError(message: String?, errorType: String?) = callback.onFailure(message, errorType)
    })

/** Sends the login mail of the account of [hash] again. */
fun LoginApiClient.requestOtpForHash(hash: String, callback: OtpLoginCallback?) = verifyOtpHash(hash, callback)

/** Checks [token], the code typed for [hash]. */
fun LoginApiClient.verifyToken(hash: String, token: String, callback: LoginCallback) =
    verifyOtpToken(hash, token, object : OtpVerificationCallback {
        override fun onStart() = callback.onStart()

        override fun onOtpVerified(response: LoginOTPVerificationResponse) = callback.onVerified(response)

        override fun onError(message: String?, errorType: String?) = callback.onFailure(message, errorType)
    })

/** Creates the account of [createUserRequest]. */
fun LoginApiClient.createUser(createUserRequest: CreateUserRequest, callback: LoginCallback) =
    createUser(createUserRequest, object : OtpVerificationCallback {
        override fun onStart() = callback.onStart()

        override fun onOtpVerified(response: LoginOTPVerificationResponse) = callback.onVerified(response)

        override fun onError(message: String?, errorType: String?) = callback.onFailure(message, errorType)
    })

/**
 * Asks for a login code to be sent to the phone of [request] by its medium ("sms"). A refused or
 * failed request reports the HTTP code (or the transport error) as its error type.
 */
fun LoginApiClient.sendOtp(request: OtpRequest, callback: SendOtpCallback) {
    callback.onStart()
    api.initiateLogin(request.phoneNumber, request.countryId, request.packageName, request.type, LoginKitUtils.getClientId())
        .enqueue(object : Callback<PhoneOtpResponse> {
            override fun onResponse(call: Call<PhoneOtpResponse>, response: Response<PhoneOtpResponse>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    callback.onOtpSent(body)
                } else {
                    callback.onFailure(null, response.code().toString())
                }
            }

            override fun onFailure(call: Call<PhoneOtpResponse>, t: Throwable) {
                callback.onFailure(null, t.message)
            }
        })
}
