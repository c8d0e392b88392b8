/*
 * Reads and writes typed values in the private "application_settings" file, fetched through
 * ResourceHelper.context on every access. Each family of setters (put, set, save, store) ends in
 * one edit().putX().apply(): memory is updated at once and the write to disk happens
 * asynchronously. The int setters take the value before the key; the String, Boolean, Long and
 * string-set setters take the key first. A few getters read fixed keys with fixed defaults.
 */
package com.zomato.commons.helpers

import android.content.Context
import android.content.SharedPreferences

/**
 * The application's key-value settings, kept in one [SharedPreferences] file.
 * Int setters take the value first and the key second, as their callers pass them.
 */
object SharedPrefsHelper {

    /**
     * Renaming this points every setting at a new, empty file.
     */
    private const val PREFS_NAME = "application_settings"

    @JvmStatic
    val preferences: SharedPreferences
        get() = ResourceHelper.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Holds the keys of values of every stored type, as read through getAll().
     */
    @JvmStatic
    val keys: Set<String>
        get() = preferences.all.keys

    /**
     * True whatever the type of the stored value.
     */
    @JvmStatic
    fun containsKey(key: String): Boolean = preferences.contains(key)

    // Strings
    @JvmStatic
    fun getString(key: String, defValue: String?): String? = preferences.getString(key, defValue)

    /** With a non-null default the result is never null. */
    @JvmStatic
    @JvmName("getStringNonNull")
    fun getString(key: String, defValue: String): String = preferences.getString(key, defValue) ?: defValue

    /**
     * Resolves to the nullable overload, because defValue is String?.
     */
    @JvmStatic
    fun getPreference(key: String, defValue: String?): String? = getString(key, defValue)

    /**
     * Passing null removes the key, as SharedPreferences.Editor.putString defines.
     */
    @JvmStatic
    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    @JvmStatic
    fun setString(key: String, value: String?) = putString(key, value)

    @JvmStatic
    fun saveString(key: String, value: String?) = putString(key, value)

    // Booleans
    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean): Boolean = preferences.getBoolean(key, defValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    @JvmStatic
    fun setBoolean(key: String, value: Boolean) = putBoolean(key, value)

    @JvmStatic
    fun saveBoolean(key: String, value: Boolean) = putBoolean(key, value)

    @JvmStatic
    fun save(key: String, value: Boolean) = putBoolean(key, value)

    // Ints (value first, key second)
    @JvmStatic
    fun getInt(key: String, defValue: Int): Int = preferences.getInt(key, defValue)

    /**
     * The editor call puts the arguments back into the (key, value) order that SharedPreferences
     * takes. For example, putInt(5, "k") stores 5 under "k".
     */
    @JvmStatic
    fun putInt(value: Int, key: String) = preferences.edit().putInt(key, value).apply()

    @JvmStatic
    fun setInt(value: Int, key: String) = putInt(value, key)

    @JvmStatic
    fun saveInt(value: Int, key: String) = putInt(value, key)

    @JvmStatic
    fun storeInt(value: Int, key: String) = putInt(value, key)

    @JvmStatic
    fun putValue(value: Int, key: String) = putInt(value, key)

    // Longs
    @JvmStatic
    fun getLong(key: String, defValue: Long): Long = preferences.getLong(key, defValue)

    @JvmStatic
    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    @JvmStatic
    fun setLong(key: String, value: Long) = putLong(key, value)

    @JvmStatic
    fun saveLong(key: String, value: Long) = putLong(key, value)

    // String sets
    @JvmStatic
    fun getStringSet(key: String, defValue: Set<String>?): Set<String>? = preferences.getStringSet(key, defValue)

    /**
     * A null set removes the key, as with putString.
     */
    @JvmStatic
    fun putStringSet(key: String, value: Set<String>?) = preferences.edit().putStringSet(key, value).apply()

    @JvmStatic
    fun saveStringSet(key: String, value: Set<String>?) = putStringSet(key, value)

    // Removal
    @JvmStatic
    fun remove(key: String) = preferences.edit().remove(key).apply()

    @JvmStatic
    fun removeKey(key: String) = remove(key)

    @JvmStatic
    fun removePreference(key: String) = remove(key)

    /**
     * Removes only this one key, not the whole file.
     */
    @JvmStatic
    fun clearPreference(key: String) = remove(key)

    // Values stored under well-known keys
    @JvmStatic
    fun getUserId(): Int = getInt("uid", 0)

    /**
     * The "" literal selects the non-null getString overload, so this returns "" (never null) when
     * no session is stored.
     */
    @JvmStatic
    fun getSessionId(): String? = getString("session_id", "")

    /**
     * Returns 0 when the key was never written.
     */
    @JvmStatic
    fun getVersion(): Int = getInt("app_version", 0)
}
