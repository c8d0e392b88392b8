package com.zomato.ui.lib.utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Clips views to rounded corners. */
object ViewCornerUtils {

    /** Clips [view] (and what it draws) to corners of [radius] px; 0 removes the clipping. */
    fun setCornerRadius(view: View?, radius: Float) {
        view ?: return
        if (radius <= 0f) {
            view.outlineProvider = ViewOutlineProvider.BACKGROUND
            view.clipToOutline = false
            return
        }
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(0, 0, v.width, v.height, radius)
            }
        }
        view.clipToOutline = true
    }
}
