package com.zomato.loginkit.callbacks

import com.zomato.loginkit.LoginListener
import com.zomato.loginkit.LoginSource
import com.zomato.loginkit.helpers.GoogleSignInHelper
import com.zomato.loginkit.helpers.LoginParams
import com.zomato.loginkit.model.FailureReason
import com.zomato.loginkit.model.LoginFailureData

/**
 * The result of a Google sign-in asked for to link an account to the login session [hash]: the
 * account's token is submitted with the hash, a failure is shown as a login prompt, and a cancel
 * sets the screen back to its idle state.
 */
class GoogleHashLoginCallback(
    private val listener: LoginListener,
    private val hash: String
) : GoogleSignInHelper.GoogleSignInListener {

    override fun onSuccess(loginParams: LoginParams) {
        listener.submitOtpWithHash(hash, loginParams)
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
