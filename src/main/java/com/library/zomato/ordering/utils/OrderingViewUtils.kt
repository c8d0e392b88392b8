package com.library.zomato.ordering.utils

import android.view.View

/** View sizing and number parsing helpers of the ordering screens. */
object OrderingViewUtils {

    /** The number [value] holds, or 0 when it is null or not a whole number (e.g. "2" gives 2, "x" gives 0). */
    @JvmStatic
    fun safeToInt(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0

    /** Sets the view's layout height in pixels; a view without layout params is left as it is. */
    @JvmStatic
    fun setViewHeight(height: Int, view: View?) {
        val params = view?.layoutParams ?: return
        params.height = height
        view.layoutParams = params
    }

    /** Same as [setViewHeight]; a null view is skipped. */
    @JvmStatic
    fun applyHeight(height: Int, view: View?) = setViewHeight(height, view)
}
