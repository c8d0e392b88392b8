package com.library.zomato.ordering.utils

import com.zomato.commons.helpers.ResourceHelper

/** Colour look-ups for the ordering kit's views. */
object ColorUtils {

    /** The colour resource [colorRes] as an ARGB int, from the application context. */
    @JvmStatic
    fun resolveColor(colorRes: Int): Int = ResourceHelper.getColor(colorRes)
}
