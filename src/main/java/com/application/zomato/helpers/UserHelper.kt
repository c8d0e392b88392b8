package com.application.zomato.helpers

import com.zomato.commons.helpers.SharedPrefsHelper

/** The signed-in user as the app stores it. */
object UserHelper {

    /** The signed-in user's id, 0 when nobody is signed in. */
    @JvmStatic
    fun getUserId(): Int = SharedPrefsHelper.getInt("uid", 0)
}
