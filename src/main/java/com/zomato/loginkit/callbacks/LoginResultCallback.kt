package com.zomato.loginkit.callbacks

import com.zomato.loginkit.model.LoginDetails

/**
 * Told how a login call ended. A rejected login passes the server message first and null second;
 * transport failures pass null first and their cause second.
 */
interface LoginResultCallback {
    fun onLoginSuccess(loginDetails: LoginDetails)
    fun onLoginFailure(message: String?, errorType: String?)
}
