/*
 * Base login screen that sends each OAuth action it submits (OTP requests, auth, hash, token and
 * callback submissions) to one lazily built OauthLoginHelperImpl. It also receives activity
 * results for the sign-ins it hosts. Subclasses supply the login flow and prompts, and the screen
 * sets the Google and Facebook helpers. onActivityResult sends the Google request code to the
 * Google listener and every other code to the callback manager. onDestroy drops all helpers, so
 * each is rebuilt if used again.
 */
package com.zomato.loginkit

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.application.zomato.login.LoginApiManager
import com.facebook.internal.CallbackManagerImpl
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.zomato.loginkit.callbacks.HashLoginCallback
import com.zomato.loginkit.callbacks.OtpCallback
import com.zomato.loginkit.callbacks.OtpLoginCallback
import com.zomato.loginkit.callbacks.TokenCallback
import com.zomato.loginkit.helpers.CallbackManagerHelper
import com.zomato.loginkit.helpers.FacebookLoginHelper
import com.zomato.loginkit.helpers.GoogleLoginHelper
import com.zomato.loginkit.helpers.GoogleSignInHelper
import com.zomato.loginkit.helpers.LoginCallback
import com.zomato.loginkit.helpers.LoginParams
import com.zomato.loginkit.model.FailureReason
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import com.zomato.loginkit.model.LoginPrompt
import com.zomato.loginkit.model.OtpData
import com.zomato.loginkit.model.OtpLoginResponse
import com.zomato.loginkit.oauth.LoginActionRequest
import com.zomato.loginkit.oauth.OauthLoginHelper
import com.zomato.loginkit.oauth.OauthLoginHelperImpl

/**
 * T is the OTP verification response type that the OAuth helper is cast to in getOauthHelper.
 */
abstract class BaseLoginActivity<T : LoginOTPVerificationResponse> : AppCompatActivity(), LoginListener {

    /**
     * Set only by requestHashCredentials and reused after that. While it is null, every activity
     * result other than Google's is ignored.
     */
    private var callbackManagerHelper: CallbackManagerHelper? = null

    /** The Google sign-in of this screen; created by the screen when the user picks Google. */
    var loginHelper: GoogleLoginHelper? = null

    /** The Facebook sign-in of this screen; created by the screen when the user picks Facebook. */
    var facebookLoginHelper: FacebookLoginHelper? = null

    /** Hears the result of the Google sign-in last started through [loginHelper]. */
    private val googleSignInHelper: GoogleSignInHelper?
        get() = loginHelper?.signInHelper

    private var oauthHelper: OauthLoginHelperImpl<T>? = null

    @Suppress("UNCHECKED_CAST")
    fun getOauthHelper(): OauthLoginHelper<T>? {
        if (oauthHelper == null) {
            oauthHelper =
                OauthLoginHelperImpl(this, LoginKitConfig.oauthNetworkUtil, LoginApiManager)
        }
        return oauthHelper as OauthLoginHelper<T>?
    }

    /**
     * Final, so every login screen shows its dialogs the same way, at once.
     */
    final override fun showDialog(dialog: AlertDialog) {
        dialog.show()
    }

    abstract override fun startLoginFlow(loginSource: LoginSource)

    abstract override fun resumeLoginFlow(loginSource: LoginSource)

    /**
     * Open so a screen can change how OTP is requested. The OtpLoginCallback overload below also
     * routes through this method, so one override covers both.
     */
    open fun requestOtp(
        otpData: OtpData,
        callback: OtpCallback,
        isResend: Boolean
    ) {
        getOauthHelper()?.handleAction(
            LoginActionRequest.RequestOtp(
                otpData,
                callback,
                isResend
            )
        )
    }

    /** [requestOtp] for a callback that takes the answer whole (as [OtpLoginCallback]). */
    fun requestOtp(otpData: OtpData, callback: OtpLoginCallback, isResend: Boolean) {
        // Maps the three OtpCallback events one to one onto the OtpLoginCallback methods.
        requestOtp(otpData, object : OtpCallback {
            override fun onStart() = callback.onStart()

            override fun onSuccess(response: OtpLoginResponse) = callback.onOtpLoginResponse(response)

            override fun onFailure(message: String?, errorType: String?) = callback.onError(message, errorType)
        }, isResend)
    }

    abstract override fun showLoginPrompt(source: LoginSource, prompt: LoginPrompt?)

    override fun submitAuthRequest(authRequest: LoginParams?) {
        getOauthHelper()?.handleAction(LoginActionRequest.SubmitAuth(authRequest))
    }

    override fun submitHash(hash: String, callback: LoginCallback?) {
        getOauthHelper()?.handleAction(LoginActionRequest.SubmitHash(hash, callback))
    }

    /**
     * This helper instance is the one handleCallbackManagerResult later reads activity results
     * from.
     */
    fun requestHashCredentials(hash: String) {
        if (callbackManagerHelper == null) {
            callbackManagerHelper = CallbackManagerHelper(this)
        }
        callbackManagerHelper?.startLogin(HashLoginCallback(this, hash))
    }

    /**
     * Open like requestOtp. shouldSilentFetch passes unchanged into the action.
     */
    open fun submitTokenWithHash(
        hash: String,
        token: String,
        shouldSilentFetch: Boolean,
        callback: TokenCallback
    ) {
        getOauthHelper()?.handleAction(
            LoginActionRequest.SubmitTokenWithHash(hash, token, shouldSilentFetch, callback)
        )
    }

    override fun submitCallbackRequest(callback: LoginCallback?) {
        getOauthHelper()?.handleAction(LoginActionRequest.SubmitCallback(callback))
    }

    override fun submitOtpWithHash(hash: String, authRequest: LoginParams?) {
        getOauthHelper()?.handleAction(LoginActionRequest.SubmitOtpWithHash(hash, authRequest))
    }

    // Forwards the result to the Facebook callback manager
    private fun handleCallbackManagerResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only requestHashCredentials creates this helper, so without it the result is ignored.
        val callbacks = callbackManagerHelper ?: return

        // Prefers an entry found for requestCode on the helper's callback manager and otherwise
        // uses one looked up on CallbackManagerImpl. When both lookups give null, the result is
        // dropped.
        val activityCallbackEntry = callbacks.callbackManager.a.get(requestCode)
        if (activityCallbackEntry != null) {
            activityCallbackEntry.a(resultCode, data)
        } else {
            val callbackEntry = synchronized(CallbackManagerImpl.b) {
                CallbackManagerImpl.c[requestCode]
            }
            callbackEntry?.a(resultCode, data)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Google sign-in result
        if (requestCode == 36865) {
            // With no Google helper set, a Google result is dropped here and never reaches the
            // callback manager.
            googleSignInHelper?.let { helper ->
                if (requestCode == 36865) {
                    // Only RESULT_OK with data is parsed. RESULT_CANCELED reports onCancel, and
                    // any other result code ends without a callback.
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        val googleSignInAccount =
                            data.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
                        val status: Status? =
                            data.getParcelableExtra("googleSignInStatus")
                        // A missing account becomes a failed result carrying the returned status,
                        // or RESULT_INTERNAL_ERROR when the data has none. A present account
                        // counts as success whatever status came with it.
                        val googleSignInResult =
                            when {
                                googleSignInAccount == null -> GoogleSignInResult(
                                    null,
                                    status ?: Status.RESULT_INTERNAL_ERROR
                                )
                                else -> GoogleSignInResult(
                                    googleSignInAccount,
                                    Status.RESULT_SUCCESS
                                )
                            }

                        val acct = googleSignInResult.signInAccount
                        val task: Task<GoogleSignInAccount>
                        // Success becomes a completed task and failure a task failed with an
                        // ApiException built from the status. getResult below then either yields
                        // the account or throws that exception.
                        task = if (googleSignInResult.status.isSuccess && acct != null) {
                            Tasks.forResult(acct)
                        } else {
                            Tasks.forException(
                                ApiExceptionUtil.fromStatus(
                                    googleSignInResult.status
                                )
                            )
                        }

                        try {
                            val account = task.getResult(ApiException::class.java)
                            account?.let {
                                // Success needs both an account and its id token. Each missing
                                // piece reports its own failure reason.
                                account.idToken?.let {
                                    val googleLoginInfo = LoginParams(
                                        it,
                                        account.id,
                                        false)
                                    helper.listener?.onSuccess(googleLoginInfo)
                                } ?: helper.listener?.onFailure(
                                    FailureReason.FAILURE_ID_TOKEN_NULL,
                                    null
                                )

                            } ?: helper.listener?.onFailure(FailureReason.FAILURE_ACCOUNT_NULL, null)
                        } catch (e: ApiException) {
                            // The exception is passed on, so the listener can read the status code
                            // of the failed sign-in.
                            helper.listener?.onFailure(
                                FailureReason.FAILURE_API_EXCEPTION,
                                e
                            )
                        }
                    } else if (resultCode == Activity.RESULT_CANCELED) {
                        helper.listener?.onCancel()
                    }
                }
            }
        } else {
            // Every request code other than the Google one is handed to the callback manager.
            handleCallbackManagerResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        // Clearing these releases the helpers, two of which were built with this activity. It also
        // makes getOauthHelper and requestHashCredentials build fresh ones if called again.
        callbackManagerHelper = null

        loginHelper = null
        facebookLoginHelper = null

        oauthHelper = null
        super.onDestroy()
    }

}
