package com.application.zomato.login

import com.zomato.loginkit.callbacks.LoginDetailsListener
import com.zomato.loginkit.callbacks.LoginResultCallback
import com.zomato.loginkit.model.LoginDetails

/**
 * A login screen's listener as the app's login calls see it: a finished login hands its details
 * on, and a failed one reports its message and cause as an error.
 */
interface LoginResultHandler : LoginResultCallback, LoginDetailsListener {

    override fun onLoginSuccess(loginDetails: LoginDetails) = onLoginDetails(loginDetails)

    override fun onLoginFailure(message: String?, errorType: String?) = onError(message, errorType)
}
