package com.library.zomato.ordering.loginless

/**
 * A screen that can take the user through login when an action needs a logged-in user; the
 * action goes on through [Callback] once the login ended.
 */
interface LoginRequestHandler {

    interface Callback {
        fun onLoginSuccess()

        fun onLoginFailure()
    }

    /** Starts the login; [source] names what asked for it (null: the screen's own source). */
    fun startLogin(callback: Callback?, source: String?)
}
