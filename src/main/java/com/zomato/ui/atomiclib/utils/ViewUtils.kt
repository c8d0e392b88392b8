package com.zomato.ui.atomiclib.utils

import android.content.Context
import com.zomato.ui.atomiclib.data.ColorData

/** The view helpers of the design system; see ViewUtilsCommon. */
object ViewUtils : ViewUtilsCommon() {

    /** The colour [colorData] names, or null when it names none. */
    fun getColorFromData(context: Context, colorData: ColorData?): Int? = ColorUtils.resolve(context, colorData)
}
