package com.zomato.ui.android.utils

/** Colour helpers for colours sent as hex strings. */
object ColorUtils {

    /** The colour [color] ("#RRGGBB" or "#AARRGGBB"), or [defaultColor] when it is missing or bad. */
    @JvmStatic
    fun getColorOrDefault(defaultColor: Int, color: String?): Int = DeviceUtils.parseColor(defaultColor, color)
}
