package com.zomato.commons.helpers

/** The app's shared preferences, [SharedPrefsHelper]. */
typealias PreferencesHelper = SharedPrefsHelper
