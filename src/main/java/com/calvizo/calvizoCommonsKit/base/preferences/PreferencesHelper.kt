package com.calvizo.calvizoCommonsKit.base.preferences

import com.zomato.commons.helpers.SharedPrefsHelper

/**
 * Reads of the commons kit's number preferences, kept in the app's shared preferences.
 */
object PreferencesHelper {

    /** The number stored under [key], or [defValue] (0) when none is stored. */
    @JvmStatic
    fun getInt(key: String, defValue: Int = 0): Int = SharedPrefsHelper.getInt(key, defValue)
}
