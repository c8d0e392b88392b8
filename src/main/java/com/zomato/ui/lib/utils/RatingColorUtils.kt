package com.zomato.ui.lib.utils

import com.zomato.ui.atomiclib.data.ColorData

/** Colours of rating tags. */
object RatingColorUtils {

    /**
     * Background colour of a tag showing [rating] (1-5): red up to 2, orange for 3, green from 4;
     * 0 (not rated) is grey.
     */
    @JvmStatic
    fun getRatingBgColor(rating: Int): ColorData = when {
        rating <= 0 -> ColorData("grey", "500")
        rating <= 2 -> ColorData("red", "500")
        rating == 3 -> ColorData("orange", "500")
        else -> ColorData("green", "700")
    }
}
