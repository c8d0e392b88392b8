package com.zomato.ui.android.utils

/**
 * Location display flags set from the app config: [snippetStyle] picks the style of the location
 * snippet in page headers (0 is the default style).
 */
object LocationFlagConfigHolder {
    @JvmStatic
    var snippetStyle: Int = 0
}
