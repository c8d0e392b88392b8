package com.zomato.loginkit.callbacks

import com.zomato.loginkit.model.OauthToken

/** Hears the OAuth login flow: its start, the token it produced, or a reset of the login state. */
interface OauthCallback {
    fun onStart()
    fun onLoginSuccess(token: OauthToken, loginType: String, code: Int?)
    fun resetLoginState(code: String, message: String)
}
