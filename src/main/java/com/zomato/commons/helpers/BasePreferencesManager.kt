/*
 * Passes every read and write straight to SharedPrefsHelper and keeps no state or cache of its
 * own. Its members mirror some of that helper's methods, with the same keys and defaults.
 */
package com.zomato.commons.helpers

import android.content.SharedPreferences

/**
 * The app's settings store under the name some callers use; the same store as [SharedPrefsHelper].
 */
object BasePreferencesManager {

    @JvmStatic
    val sharedPreferences: SharedPreferences
        get() = SharedPrefsHelper.preferences

    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean): Boolean = SharedPrefsHelper.getBoolean(key, defValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = SharedPrefsHelper.putBoolean(key, value)

    @JvmStatic
    fun getInt(key: String, defValue: Int): Int = SharedPrefsHelper.getInt(key, defValue)

    @JvmStatic
    fun getLong(key: String, defValue: Long): Long = SharedPrefsHelper.getLong(key, defValue)

    /**
     * defValue may be null, and a null default is passed on unchanged.
     */
    @JvmStatic
    fun getString(key: String, defValue: String?): String? = SharedPrefsHelper.getString(key, defValue)

    /**
     * A null value is handed to the helper as is.
     */
    @JvmStatic
    fun putString(key: String, value: String?) = SharedPrefsHelper.putString(key, value)
}
