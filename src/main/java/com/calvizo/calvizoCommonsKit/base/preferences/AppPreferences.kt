package com.calvizo.calvizoCommonsKit.base.preferences

import com.zomato.commons.helpers.PreferencesManager

/**
 * The commons kit's key-value preferences, kept in the app's shared preferences.
 */
object AppPreferences {

    @JvmStatic
    fun getString(key: String, defValue: String?): String? = PreferencesManager.getString(key, defValue)

    @JvmStatic
    fun putString(key: String, value: String?) = PreferencesManager.putString(key, value)
}
