package com.library.zomato.jumbo2.pref

/** Marks the app object that provides the tracking library's preferences (see [SessionPreferences]). */
interface JumboPreferenceProvider
