package com.zomato.sushilib.utils.view

import android.graphics.Rect
import android.view.View

/** View bounds helpers. */
object ViewBoundsUtils {

    /** The view's bounds in screen coordinates. */
    @JvmStatic
    fun getScreenRect(view: View?): Rect = ViewRectUtils.getViewRect(view)
}
