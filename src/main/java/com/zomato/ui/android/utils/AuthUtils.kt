package com.zomato.ui.android.utils

/** Sign-in state for actions that need an account. */
object AuthUtils {
    @JvmStatic
    fun isLoggedIn(): Boolean = DeviceUtils.isUserLoggedIn()
}
