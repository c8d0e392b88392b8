package com.zomato.loginkit.callbacks

import com.facebook.FacebookException
import com.zomato.loginkit.LoginListener
import com.zomato.loginkit.LoginSource
import com.zomato.loginkit.helpers.SocialCredentials
import com.zomato.loginkit.model.FailureReason
import com.zomato.loginkit.model.LoginFailureData

/**
 * The result of a Facebook sign-in asked for to link an account to the login session [hash]: the
 * credentials are submitted with the hash, a failure is shown as a login prompt, and a cancel
 * leaves the screen as it is.
 */
class HashLoginCallback(
    private val listener: LoginListener,
    private val hash: String
) {
    fun onSuccess(credentials: SocialCredentials) {
        listener.submitHash(hash, credentials)
    }

    fun onCancel() {
    }

    fun onError(error: FacebookException) {
        listener.showLoginPrompt(
            LoginSource.FACEBOOK,
            LoginFailureData(FailureReason.FAILURE_API_EXCEPTION, error, error.message, null)
        )
    }
}
