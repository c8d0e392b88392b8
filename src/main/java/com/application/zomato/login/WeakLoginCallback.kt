/*
 * Passes login network results to a BaseLoginActivity through a WeakReference, so the activity is
 * not kept alive and every call does nothing once it has been collected. Results, errors and start
 * signals are all tagged with the loginSource given at construction.
 */
package com.application.zomato.login

import android.text.TextUtils
import com.application.zomato.R
import com.zomato.loginkit.BaseLoginActivity
import com.zomato.loginkit.LoginSource
import com.zomato.loginkit.callbacks.LoginDetailsListener
import com.zomato.loginkit.common.LoginKitResourceUtils
import com.zomato.loginkit.model.FailureReason
import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.LoginFailureData
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import java.lang.ref.WeakReference

class WeakLoginCallback<T : LoginOTPVerificationResponse>(
    val loginSource: LoginSource,
    activity: BaseLoginActivity<T>,
) : LoginResultHandler {
    var callbackRef = WeakReference(activity)
    var errorMessage: String = LoginKitResourceUtils.getString(R.string.something_went_wrong_generic)

    override fun onLoginDetails(loginDetails: LoginDetails) {
        callbackRef.get()?.handleLoginDetails(loginSource, loginDetails)
    }

    /**
     * A null or empty message is replaced by errorMessage, the generic string read at
     * construction. failureMessage is passed through unchanged as the technical detail.
     */
    override fun onError(message: String?, failureMessage: String?) {
        callbackRef.get()?.showLoginPrompt(
            loginSource,
            LoginFailureData(
                FailureReason.NETWORK_CALL_FAILURE,
                null,
                if (TextUtils.isEmpty(message)) errorMessage else message,
                failureMessage,
            ),
        )
    }

    override fun onStart() {
        // Only email login, Facebook, email sign-up and OTP sources resume the login flow on
        // start; all other sources ignore it.
        when (loginSource) {
            LoginSource.EMAIL_LOGIN, LoginSource.FACEBOOK, LoginSource.EMAIL_SIGN_UP, LoginSource.OTP -> {
                callbackRef.get()?.resumeLoginFlow(loginSource)
            }
            else -> {
            }
        }
    }
}
