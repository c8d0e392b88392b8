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
 * Sealed, so a `when` over these events must cover every subclass added here or fail to compile.
 */
sealed class LoginEvent2 {

    /**
     * Data-free events are objects, so each is one shared instance compared by identity.
     */
    object ShowProgress : LoginEvent2()

    object Retry : LoginEvent2()

    object Dismiss : LoginEvent2()

    object SkipLogin : LoginEvent2()

    data class NavigateToHomeAndFinish(
        val launchSource: String
    ) : LoginEvent2()

    /**
     * A null result means no result code was supplied.
     */
    data class FinishActivity(val result: Int? = null) : LoginEvent2()

    data class ShowToast(val msg: String) : LoginEvent2()

    data class VerifyOtpForLogin(
        val hash: String,
        val token: String,
        val isLoginFromDeeplink: Boolean
    ) : LoginEvent2()

    data class FetchOtpForMobile(val request: OtpRequest) : LoginEvent2()

    data class StartOtpVerificationActivity(
        val response: PhoneOtpResponse,
        val mobileText: String,
        val countryId: Int,
        val countryCode: String
    ) : LoginEvent2()

    data class OpenMultiLinkedAccountFragment(
        val response: LoginOTPVerificationUserDetailResponse
    ) : LoginEvent2()

    data class OpenPersonalDetailsFragment(
        val response: LoginOTPVerificationUserDetailResponse
    ) : LoginEvent2()

    data class OpenEmailVerificationFragment(val metaData: LoginPageMetaData) : LoginEvent2()

    data class UpdateStatusBarColor(val shouldSetTransparent: Boolean) : LoginEvent2()

    data class OpenEmailSignupFragment(val nameText: String) : LoginEvent2()

    data class EmailLogin(val otpData: OtpData) : LoginEvent2()

    data class EmailSignup(val otpData: SignupOtpData) : LoginEvent2()

    data class EmailResend(val otpData: OtpData) : LoginEvent2()

    data class VerifyEmailOtp(
        val loginData: LoginData,
        val isLoginFromDeeplink: Boolean
    ) : LoginEvent2()

    data class CreatePhoneUser(val createUserRequest: CreateUserRequest) : LoginEvent2()

    /** The personal details page was submitted with [userDetails]. */
    data class SubmitPersonalDetails(val userDetails: UserDetails) : LoginEvent2()

    data class MultiLinkSendEmail(val loginHash: String) : LoginEvent2()

    data class MultiLinkFacebookLogin(val loginHash: String) : LoginEvent2()

    data class MultiLinkGoogleLogin(val loginHash: String) : LoginEvent2()

    data class OpenMultiLinkEmailOtpFragment(
        val metaData: LoginPageMetaData,
        val sourceString: String
    ) : LoginEvent2()

    /**
     * Plain class, not a data class: equality is by identity, so two submissions with the same
     * hash and text stay distinct events.
     */
    class SubmitOtp(
        val loginHash: String,
        val otpText: String,
        val fromDeeplink: Boolean
    ) : LoginEvent2()

    /**
     * Plain class like SubmitOtp, so repeated requests for one hash are never equal to each other.
     */
    class RequestOtp(val loginHash: String) : LoginEvent2()
}
