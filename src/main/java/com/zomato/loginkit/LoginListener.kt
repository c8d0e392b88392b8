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
    fun handleLoginDetails(source: LoginSource, loginDetails: LoginDetails)

    fun submitAuthRequest(authRequest: LoginParams?)

    fun submitHash(hash: String, callback: LoginCallback?)

    fun submitCallbackRequest(callback: LoginCallback?)

    fun submitOtpWithHash(hash: String, authRequest: LoginParams?)
}
