/*
 * Defines the closed set of events posted through the login view model's eventChannel for the
 * login screen to act on. They cover progress, toasts and finishing, as well as OTP, email and
 * multi-linked-account steps. Payload-free signals are singleton objects, and the rest carry the
 * request, response or login hash the receiver needs. LoginListener emits SkipLogin and ShowToast
 * by assigning them to its host's eventChannel.
 */
package com.application.zomato.login.v2

import com.application.zomato.data.LoginOTPVerificationUserDetailResponse
import com.zomato.loginkit.model.CreateUserRequest
import com.zomato.loginkit.model.LoginData
import com.zomato.loginkit.model.LoginPageMetaData
import com.zomato.loginkit.model.OtpData
import com.zomato.loginkit.model.OtpRequest
import com.zomato.loginkit.model.PhoneOtpResponse
import com.zomato.loginkit.model.SignupOtpData
import com.zomato.loginkit.model.UserDetails

/**
 * Sealed, so a when over these events can name every subtype and compile without an else branch;
 * adding a subtype breaks such exhaustive whens until it is handled.
 */
sealed class LoginActivityEvent {

    /**
     * Objects are singletons, so every ShowProgress posted is the same instance and equal to the
     * previous one.
     */
    object ShowProgress : LoginActivityEvent()

    object Retry : LoginActivityEvent()

    object Dismiss : LoginActivityEvent()

    object SkipLogin : LoginActivityEvent()

    data class NavigateToHomeAndFinish(
        val launchSource: String
    ) : LoginActivityEvent()

    /**
     * result stays null unless a value is passed, letting the receiver tell a plain finish from
     * one carrying an Int result.
     */
    data class FinishActivity(val result: Int? = null) : LoginActivityEvent()

    data class ShowToast(val msg: String) : LoginActivityEvent()

    data class VerifyOtpForLogin(
        val hash: String,
        val token: String,
        val isLoginFromDeeplink: Boolean
    ) : LoginActivityEvent()

    data class FetchOtpForMobile(val request: OtpRequest) : LoginActivityEvent()

    data class StartOtpVerificationActivity(
        val response: PhoneOtpResponse,
        val mobileText: String,
        val countryId: Int,
        val countryCode: String
    ) : LoginActivityEvent()

    data class OpenMultiLinkedAccountFragment(
        val response: LoginOTPVerificationUserDetailResponse
    ) : LoginActivityEvent()

    data class OpenPersonalDetailsFragment(
        val response: LoginOTPVerificationUserDetailResponse
    ) : LoginActivityEvent()

    data class OpenEmailVerificationFragment(val metaData: LoginPageMetaData) : LoginActivityEvent()

    data class UpdateStatusBarColor(val shouldSetTransparent: Boolean) : LoginActivityEvent()

    data class OpenEmailSignupFragment(val nameText: String) : LoginActivityEvent()

    data class EmailLogin(val otpData: OtpData) : LoginActivityEvent()

    data class EmailSignup(val otpData: SignupOtpData) : LoginActivityEvent()

    data class EmailResend(val otpData: OtpData) : LoginActivityEvent()

    data class VerifyEmailOtp(
        val loginData: LoginData,
        val isLoginFromDeeplink: Boolean
    ) : LoginActivityEvent()

    data class CreatePhoneUser(val createUserRequest: CreateUserRequest) : LoginActivityEvent()

    /** The personal details page was submitted with [userDetails]. */
    data class SubmitPersonalDetails(val userDetails: UserDetails) : LoginActivityEvent()

    data class MultiLinkSendEmail(val loginHash: String) : LoginActivityEvent()

    data class MultiLinkFacebookLogin(val loginHash: String) : LoginActivityEvent()

    data class MultiLinkGoogleLogin(val loginHash: String) : LoginActivityEvent()

    data class OpenMultiLinkEmailOtpFragment(
        val metaData: LoginPageMetaData,
        val sourceString: String
    ) : LoginActivityEvent()

    /**
     * A plain class, not a data class: two SubmitOtp events with identical fields are not equal
     * and get no generated copy or toString.
     */
    class SubmitOtp(
        val loginHash: String,
        val otpText: String,
        val fromDeeplink: Boolean
    ) : LoginActivityEvent()

    /**
     * Also a plain class, so each RequestOtp compares by identity even when loginHash is the same.
     */
    class RequestOtp(val loginHash: String) : LoginActivityEvent()
}
