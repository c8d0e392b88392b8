package com.calvizo.calvizoCommonsKit.base.preferences

import android.content.SharedPreferences
import com.zomato.commons.helpers.PreferencesManager

/**
 * The commons kit's key-value store (cart id, promo code, print settings...), kept in the app's
 * shared preferences. Writers that change several keys together lock on it.
 */
class CalvizoPreferences internal constructor() {

    /** The shared preferences behind this store, for edits of types it has no setter for. */
    val sharedPreferences: SharedPreferences?
        get() = PreferencesManager.sharedPreferences

    fun getString(key: String, defValue: String? = null): String? = PreferencesManager.getString(key, defValue)

    fun putString(key: String, value: String?) = PreferencesManager.putString(key, value)

    fun getInt(key: String, defValue: Int = 0): Int = PreferencesManager.getInt(key, defValue)

    fun getLong(key: String, defValue: Long = 0L): Long = PreferencesManager.getLong(key, defValue)

    /** Same as [putString]. */
    fun saveString(key: String, value: String?) = putString(key, value)
}

/** Gives the commons kit's one preferences store. */
object PreferencesProvider {

    @JvmStatic
    val preferences: CalvizoPreferences = CalvizoPreferences()

    /** The same store as [preferences]. */
    @JvmStatic
    val defaultPreferences: CalvizoPreferences
        get() = preferences
}

/* Other names callers give the same provider. */
typealias PreferenceProvider = PreferencesProvider
typealias PreferencesHolder = PreferencesProvider
typealias CalvizoPrefs = PreferencesProvider
typealias CalvizoPreferenceStore = PreferencesProvider
