package com.calvizo.calvizoCommonsKit.utils

import android.content.Context
import androidx.annotation.ColorInt
import com.zomato.ui.atomiclib.data.ColorData

object ColorUtils {

    /** The colour int for server colour data, or null when there is none or it is unknown. */
    @JvmStatic
    @ColorInt
    fun getColor(context: Context?, colorData: ColorData?): Int? =
        com.zomato.ui.atomiclib.utils.ColorUtils.resolve(context, colorData)
}

/** The colour int of server colour data in this context, or null when it is unknown. */
@ColorInt
fun Context.resolveColor(colorData: ColorData?): Int? = ColorUtils.getColor(this, colorData)

/** Same as [resolveColor], under the name list screens use. */
@ColorInt
fun Context.toColor(colorData: ColorData?): Int? = ColorUtils.getColor(this, colorData)
