package com.library.zomato.ordering.utils

import android.view.View

/** Small view sizing helpers. */
object LayoutUtils {

    /** Sets the view's layout height in pixels; a view without layout params is left as it is. */
    @JvmStatic
    fun setViewHeight(height: Int, view: View?) {
        val params = view?.layoutParams ?: return
        params.height = height
        view.layoutParams = params
    }
}
