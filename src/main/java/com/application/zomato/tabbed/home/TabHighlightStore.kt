package com.application.zomato.tabbed.home

import android.content.Context
import android.content.SharedPreferences
import com.zomato.commons.helpers.ResourceHelper

/**
 * Remembers, per tab tracking id, the highlight checksum of the tab last seen: a tab is highlighted
 * while the checksum the server sends differs from the stored one, and selecting it stores it.
 */
object TabHighlightStore {

    private const val PREFS_NAME = "tab_highlight_prefs"

    val prefsHelper = PrefsHelper(PREFS_NAME)

    /** The preferences file [name], opened from the application context each time. */
    class PrefsHelper(private val name: String) {
        fun getSharedPreferences(): SharedPreferences =
            ResourceHelper.context.getSharedPreferences(name, Context.MODE_PRIVATE)

        fun getPrefs(): SharedPreferences = getSharedPreferences()
    }
}
