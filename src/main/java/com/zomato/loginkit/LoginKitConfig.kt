package com.zomato.loginkit

import com.zomato.commons.helpers.SharedPrefsHelper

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

        /** The app's side of the OAuth login; until the app sets one, the OAuth flag is kept in the preferences. */
        var communicator: LoginKitCommunicator? = null

        @JvmStatic
        fun getLoginKitCommunicator(): LoginKitCommunicator = communicator ?: DefaultCommunicator
    }

    /** What the login kit tells the app while it fetches an OAuth token. */
    interface LoginKitCommunicator {
        /** The server says whether the user signs in through OAuth from now on. */
        fun updateOauthEnabled(oauthEnabled: Boolean)

        /** Every step of the token flow passed. */
        fun onTokenFetched()
    }

    private object DefaultCommunicator : LoginKitCommunicator {
        override fun updateOauthEnabled(oauthEnabled: Boolean) {
            SharedPrefsHelper.setBoolean("oauth_enabled", oauthEnabled)
        }

        override fun onTokenFetched() {}
    }

    interface LoginEventListener

    interface OauthNetworkUtil

    interface LoginHook

}
