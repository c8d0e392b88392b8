package com.zomato.loginkit

class LoginKitConfig {

    companion object Accessor {
        /**
         * Must be set before the first getOauthHelper call. Reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var oauthNetworkUtil: OauthNetworkUtil
        var configListener: LoginEventListener? = null
        var loginHook: LoginHook? = null

        /** The server's OAuth client id; Google issues sign-in id tokens only when it is set. */
        var googleServerClientId: String? = null

    }

    interface LoginEventListener

    interface OauthNetworkUtil

    interface LoginHook

}
