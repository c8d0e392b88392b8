package com.zomato.ui.android.utils

import android.graphics.Color
import com.zomato.commons.helpers.SharedPrefsHelper

/** Facts about the signed-in user and device that screens branch on. */
object DeviceUtils {

    /** A user is signed in when a user id is stored. */
    @JvmStatic
    fun isUserLoggedIn(): Boolean = SharedPrefsHelper.getUserId() > 0

    @JvmStatic
    fun isLoggedIn(): Boolean = isUserLoggedIn()

    /** Interactions that need an account (toggles, bookmarks) are on only for signed-in users. */
    @JvmStatic
    fun isFeatureEnabled(): Boolean = isUserLoggedIn()

    /** Device-info reporting to the fraud check runs unless switched off in the preferences. */
    @JvmStatic
    fun isKarmaEnabled(): Boolean = SharedPrefsHelper.getBoolean("karma_enabled", true)

    /** Parses a "#RRGGBB"/"#AARRGGBB" colour (the '#' may be left out), or gives [defaultColor]. */
    @JvmStatic
    fun parseColor(defaultColor: Int, color: String?): Int {
        if (color.isNullOrBlank()) return defaultColor
        return try {
            Color.parseColor(if (color.startsWith("#")) color else "#$color")
        } catch (e: IllegalArgumentException) {
            defaultColor
        }
    }
}
