package com.zomato.ui.lib.utils

/** Which status bar style a screen currently shows: LIGHT for dark icons, DARK for light icons. */
enum class CurrentStatusBar {
    LIGHT,
    DARK
}
