package com.zomato.sushilib.utils.view

import android.graphics.Rect
import android.view.View

/** Where a view is on the screen. */
object ViewRectUtils {

    /** The view's bounds in screen coordinates (an empty rect for a null view). */
    @JvmStatic
    fun getViewRect(view: View?): Rect {
        view ?: return Rect()
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }
}
