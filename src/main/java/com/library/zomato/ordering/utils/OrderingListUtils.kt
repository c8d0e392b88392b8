package com.library.zomato.ordering.utils

import android.app.Activity

/** Null-safe list reads and small screen helpers of the ordering screens. */
object OrderingListUtils {

    /** The element at [index] of [list], or null when the list is null or too short. */
    @JvmStatic
    fun <T> getItemSafely(index: Int, list: List<T>?): T? = list?.getOrNull(index)

    /** The same as [getItemSafely]. */
    @JvmStatic
    fun <T> getAtIndex(index: Int, list: List<T>?): T? = getItemSafely(index, list)

    /** Passes a back press to [activity] unless it is going away. */
    @JvmStatic
    fun handleBackPress(activity: Activity?) = OrderingUtils.handleBackPress(activity)
}
