package com.calvizo.calvizoCommonsKit.base.preferences

/** Gives the commons kit's preferences store ([prefs]), the one of [PreferencesProvider]. */
object CalvizoCommonPreferencesManager {

    @JvmStatic
    val prefs: CalvizoPreferences
        get() = PreferencesProvider.preferences
}
