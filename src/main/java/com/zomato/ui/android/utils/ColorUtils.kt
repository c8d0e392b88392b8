package com.zomato.ui.android.utils

import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.ColorData

/** Colour helpers for colours sent as hex strings. */
object ColorUtils {

    /** The colour [color] ("#RRGGBB" or "#AARRGGBB"), or [defaultColor] when it is missing or bad. */
    @JvmStatic
    fun getColorOrDefault(defaultColor: Int, color: String?): Int = DeviceUtils.parseColor(defaultColor, color)

    /** The colour [colorData] stands for (resolved with the application context), or [defaultColor] when it is missing or unknown. */
    @JvmStatic
    fun getColorOrDefault(defaultColor: Int, colorData: ColorData?): Int =
        com.zomato.ui.atomiclib.utils.ColorUtils.resolve(ResourceHelper.context, colorData) ?: defaultColor
}
