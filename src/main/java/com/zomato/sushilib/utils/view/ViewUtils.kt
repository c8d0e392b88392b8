package com.zomato.sushilib.utils.view

import android.graphics.Rect
import android.view.View

/** View geometry helpers. */
object ViewUtils {

    /** The view's bounds in screen coordinates. */
    @JvmStatic
    fun getViewRect(view: View?): Rect = ViewRectUtils.getViewRect(view)
}
