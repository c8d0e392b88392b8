package com.library.zomato.ordering.utils

import android.content.Context
import android.util.TypedValue

/** Reads colours from the current theme. */
object ThemeUtils {

    /** The colour the theme gives attribute [attr], or 0 when the theme does not set it. */
    @JvmStatic
    fun getColorFromAttr(attr: Int, context: Context?): Int {
        context ?: return 0
        val value = TypedValue()
        return if (context.theme.resolveAttribute(attr, value, true)) {
            if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
        } else {
            0
        }
    }

    @JvmStatic
    fun getThemeColor(attr: Int, context: Context?): Int = getColorFromAttr(attr, context)
}
