package com.zomato.loginkit.oauth

import com.zomato.loginkit.model.LoginDetails

/**
 * Runs the OAuth login requests of a login screen. T is the screen's own type.
 */
interface OauthLoginHelper<T> {

    /** Starts the flow the request names; its result goes to the callback the request carries. */
    fun handleAction(request: LoginActionRequest)

    companion object {
        /**
         * Copies every field of [source] into [target], so a verification response carries the
         * same user, tokens and status as the login details it was built from.
         */
        @JvmStatic
        fun copyLoginDetails(target: LoginDetails, source: LoginDetails) {
            target.copyFrom(source)
        }
    }
}
