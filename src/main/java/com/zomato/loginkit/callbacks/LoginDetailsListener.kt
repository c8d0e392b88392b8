package com.zomato.loginkit.callbacks

import com.zomato.loginkit.model.LoginDetails

/** Receives the login details a login call produced, or why it failed. */
interface LoginDetailsListener {
    fun onStart()
    fun onLoginDetails(loginDetails: LoginDetails)
    fun onError(message: String?, failureMessage: String?)
}
