package com.zomato.ui.android.utils

/** Sign-in state for screens that ask the user to log in first. */
object LoginUtils {
    @JvmStatic
    fun isLoggedIn(): Boolean = DeviceUtils.isUserLoggedIn()
}
