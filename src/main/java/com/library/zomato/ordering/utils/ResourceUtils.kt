package com.library.zomato.ordering.utils

import android.graphics.drawable.Drawable
import com.zomato.commons.helpers.ResourceHelper

/**
 * The ordering kit's resource look-ups from the application context, through [ResourceHelper].
 */
object ResourceUtils {

    @JvmStatic
    fun getString(id: Int): String = ResourceHelper.getString(id)

    /** The string [id] with [args] put into its format placeholders. */
    @JvmStatic
    fun getFormattedString(id: Int, vararg args: Any?): String = ResourceHelper.getFormattedString(id, *args)

    @JvmStatic
    fun getDrawable(id: Int): Drawable = ResourceHelper.getDrawable(id)

    /** The colour [id] as an ARGB int. */
    @JvmStatic
    fun color(id: Int): Int = ResourceHelper.getColor(id)
}
