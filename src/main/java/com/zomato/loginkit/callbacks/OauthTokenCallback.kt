package com.zomato.loginkit.callbacks

import com.zomato.loginkit.model.OauthToken

/** Receives the OAuth token a token fetch produced, with the access token and user id beside it. */
interface OauthTokenCallback {
    fun onOauthTokenReceived(oauthToken: OauthToken, accessToken: String?, userId: Int?)
}
