package com.zomato.commons.helpers

import android.content.SharedPreferences

/** Reads the app's shared preferences (see [SharedPrefsHelper]). */
object BasePreferencesHelper {

    @JvmStatic
    val prefs: SharedPreferences
        get() = SharedPrefsHelper.preferences

    @JvmStatic
    fun getLong(key: String, defValue: Long): Long = SharedPrefsHelper.getLong(key, defValue)
}
