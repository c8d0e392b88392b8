package com.zomato.loginkit

import android.app.AlertDialog
import com.zomato.loginkit.helpers.LoginCallback
import com.zomato.loginkit.helpers.LoginParams
import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.LoginPrompt

/**
 * Actions a login screen exposes to the login flow. BaseLoginActivity routes the submit methods to
 * its OAuth helper.
 */
interface LoginListener {
    fun showDialog(dialog: AlertDialog)
    fun startLoginFlow(loginSource: LoginSource)
    fun resumeLoginFlow(loginSource: LoginSource)
    fun showLoginPrompt(source: LoginSource, prompt: LoginPrompt?)

    /** A login of [source] succeeded with [loginDetails]; screens that take it whole override this. */
    fun handleLoginDetails(source: LoginSource, loginDetails: LoginDetails) {
        onLoginSuccess(source, loginDetails)
    }

    /** What [handleLoginDetails] hands on by default: the screen stores the signed-in user. */
    fun onLoginSuccess(source: LoginSource, loginDetails: LoginDetails) {
    }

    fun submitAuthRequest(authRequest: LoginParams?)

    fun submitHash(hash: String, callback: LoginCallback?)

    fun submitCallbackRequest(callback: LoginCallback?)

    fun submitOtpWithHash(hash: String, authRequest: LoginParams?)
}
