package com.zomato.loginkit.callbacks

import com.zomato.loginkit.LoginListener
import com.zomato.loginkit.LoginSource
import com.zomato.loginkit.helpers.GoogleSignInHelper
import com.zomato.loginkit.helpers.LoginParams
import com.zomato.loginkit.model.FailureReason
import com.zomato.loginkit.model.LoginFailureData

/**
 * The result of the Google sign-in a user started to link that Google account to the account
 * named by [hash] (the identifier hash of the OTP verification that found it): the Google token is
 * submitted with the hash. Without a hash there is nothing to link to, so the sign-in is reported as
 * failed; a failure is shown as a login prompt, and a cancel sets the screen back to its idle state.
 */
class LinkAccountCallback(
    private val listener: LoginListener,
    private val hash: String?
) : GoogleSignInHelper.GoogleSignInListener {

    override fun onSuccess(loginParams: LoginParams) {
        val accountHash = hash
        if (accountHash.isNullOrEmpty()) {
            listener.showLoginPrompt(
                LoginSource.GOOGLE,
                LoginFailureData(FailureReason.FAILURE_ACCOUNT_NULL, null, null, null)
            )
            return
        }
        listener.submitOtpWithHash(accountHash, loginParams)
    }

    override fun onFailure(reason: FailureReason, exception: Exception?) {
        listener.showLoginPrompt(
            LoginSource.GOOGLE,
            LoginFailureData(reason, exception, exception?.message, null)
        )
    }

    override fun onCancel() {
        listener.startLoginFlow(LoginSource.GOOGLE)
    }
}
