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
