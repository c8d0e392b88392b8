package com.zomato.ui.atomiclib.utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** View helpers of the atoms. */
object AtomicViewUtils {
    /** Clips [view] to a rectangle whose top corners are rounded by [radius] pixels. */
    @JvmStatic
    fun setCornerRadius(view: View?, radius: Float) {
        view ?: return
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(0, 0, v.width, (v.height + radius).toInt(), radius)
            }
        }
        view.clipToOutline = true
    }
}
