package com.application.zomato.tabbed.user

/**
 * A screen with a profile entry (the avatar of the home header, the drawer): a tap opens the
 * user's profile when logged in, and the login page otherwise.
 */
interface UserProfileHost {

    fun isLoggedIn(): Boolean

    fun openProfile()

    fun openLogin()
}
