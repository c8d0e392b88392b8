package com.zomato.loginkit.callbacks

import com.zomato.loginkit.LoginListener
import com.zomato.loginkit.LoginSource
import com.zomato.loginkit.helpers.GoogleSignInHelper
import com.zomato.loginkit.helpers.LoginParams
import com.zomato.loginkit.model.FailureReason
import com.zomato.loginkit.model.LoginFailureData

/**
 * The result of a Google sign-in started from the login page: the account's token is submitted for
 * a login, a failure is shown as a login prompt, and a cancel sets the screen back to its idle state.
 */
class GoogleLoginCallback(private val listener: LoginListener) : GoogleSignInHelper.GoogleSignInListener {

    override fun onSuccess(loginParams: LoginParams) {
        listener.submitAuthRequest(loginParams)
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
