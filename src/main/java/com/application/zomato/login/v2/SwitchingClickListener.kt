package com.application.zomato.login.v2

/**
 * The shared click listener under the name the print settings row uses:
 * SwitchingClickListener(printSettingsView, 11, choice) is event 11 of [ClickDispatcher] (the side setting).
 */
typealias SwitchingClickListener = ClickDispatcher
