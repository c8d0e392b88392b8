package com.application.zomato.genericcart

/**
 * The shared click listener under the name the print settings row uses:
 * IndexedClickListener(printSettingsView, 7, choice) is action 7 of [ActionClickListener] (the orientation setting).
 */
typealias IndexedClickListener = ActionClickListener
