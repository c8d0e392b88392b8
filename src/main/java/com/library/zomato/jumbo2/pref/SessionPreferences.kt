package com.library.zomato.jumbo2.pref

import com.zomato.commons.helpers.SharedPrefsHelper
import java.util.UUID

/**
 * The id of the current app session, made on first use and kept in the settings store so that tracking rows
 * of one session share it.
 */
object SessionPreferences {

    private const val KEY = "session_id"

    @JvmStatic
    fun getSessionId(): String {
        val stored = SharedPrefsHelper.getString(KEY, "")
        if (stored.isNotEmpty()) return stored
        val id = UUID.randomUUID().toString()
        SharedPrefsHelper.putString(KEY, id)
        return id
    }

    @JvmStatic
    fun getCurrentSessionID(): String = getSessionId()
}
