/*
 * Gives a view a rounded-rectangle outline that covers its full width and height. The corner
 * radius is read from the button's resources, and clipping is turned on so the content follows the
 * rounded corners.
 */
package com.library.zomato.ordering.instructions.view

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZUKButton

class ButtonOutlineProvider(private val button: ZUKButton) : ViewOutlineProvider() {

    override fun getOutline(view: View?, outline: Outline?) {
        if (view == null) return
        outline?.setRoundRect(0, 0, view.width, view.height, button.resources.getDimensionPixelSize(R.dimen.corner_radius_base).toFloat())
        view.clipToOutline = true
    }
}
