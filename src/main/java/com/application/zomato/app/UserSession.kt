package com.application.zomato.app

import com.zomato.commons.helpers.SharedPrefsHelper

/**
 * The signed-in state of the app's user: the stored user id, which logout resets to 0.
 */
object UserSession {

    fun isLoggedIn(): Boolean = SharedPrefsHelper.getInt("uid", 0) > 0
}
