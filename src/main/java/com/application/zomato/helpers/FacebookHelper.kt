package com.application.zomato.helpers

/**
 * Ends the Facebook sign-in session on logout and before a new Facebook login. Facebook sign-in
 * is not part of this build (the SDK's AccessToken never holds a token), so there is no session to
 * end and both calls leave the app as it is.
 */
object FacebookHelper {

    @JvmStatic
    fun logout() {
    }

    @JvmStatic
    fun clearSession() {
    }
}
