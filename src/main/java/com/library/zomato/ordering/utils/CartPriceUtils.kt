package com.library.zomato.ordering.utils

import android.content.Context

/**
 * Helpers the quick-delivery screens share: the one-item lists of interaction providers their
 * lists are set up with, and theme colours.
 */
object CartPriceUtils {

    /** A new list holding just [item]. */
    @JvmStatic
    fun <T> toArrayList(item: T): ArrayList<T> = arrayListOf(item)

    @JvmStatic
    fun <T> createArrayList(item: T): ArrayList<T> = toArrayList(item)

    @JvmStatic
    fun <T> asArrayList(item: T): ArrayList<T> = toArrayList(item)

    @JvmStatic
    fun <T> wrapInList(item: T): ArrayList<T> = toArrayList(item)

    /** The colour the theme gives attribute [attr], or 0 when the theme does not set it. */
    @JvmStatic
    fun getThemeColor(attr: Int, context: Context?): Int = ThemeUtils.getThemeColor(attr, context)
}
