package com.zomato.loginkit.callbacks

import com.facebook.FacebookException
import com.zomato.loginkit.LoginListener
import com.zomato.loginkit.LoginSource
import com.zomato.loginkit.helpers.SocialCredentials
import com.zomato.loginkit.model.FailureReason
import com.zomato.loginkit.model.LoginFailureData

/**
 * The result of a Facebook sign-in started from the login page: the credentials are submitted for
 * a login, a failure is shown as a login prompt, and a cancel leaves the screen as it is.
 */
class FacebookLoginCallback(private val listener: LoginListener) {

    fun onSuccess(credentials: SocialCredentials) {
        listener.submitCallbackRequest(credentials)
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
