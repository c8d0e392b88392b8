package com.zomato.sushilib.atoms.views

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * A view whose content is clipped to rounded corners: setting [cornerRadius] gives the view a
 * rounded outline and clips to it.
 */
interface RoundedView {

    var cornerRadius: Float
        get() = ((this as? View)?.outlineProvider as? RoundedOutlineProvider)?.radius ?: 0f
        set(value) {
            val view = this as? View ?: return
            view.outlineProvider = RoundedOutlineProvider(value)
            view.clipToOutline = value > 0f
        }

    /** Outlines a view as a rectangle with corners of [radius]. */
    class RoundedOutlineProvider(val radius: Float) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
}
