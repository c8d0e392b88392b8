package com.zomato.ui.atomiclib.utils

import android.content.Context
import android.util.TypedValue

/** Reads colours from the theme of a screen. */
object ThemeUtils {

    /** The colour the theme of [context] gives attribute [attr], or 0 when the theme does not set it. */
    @JvmStatic
    fun getColorFromAttr(attr: Int, context: Context?): Int {
        context ?: return 0
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return 0
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }

    /** The theme's colour for [attr] (e.g. the brand colour attributes themeColor400/500). */
    @JvmStatic
    fun getThemeColor(attr: Int, context: Context?): Int = getColorFromAttr(attr, context)
}
