package com.library.zomato.ordering.utils

import com.zomato.commons.helpers.SharedPrefsHelper

/** The logged-in user, as stored at login. */
object UserUtils {

    /** The user's id; 0 when no user is logged in. */
    @JvmStatic
    fun getUserId(): Int = SharedPrefsHelper.getInt("uid", 0)
}
