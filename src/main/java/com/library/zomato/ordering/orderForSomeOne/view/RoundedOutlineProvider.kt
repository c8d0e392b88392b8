/*
 * Clips a view to its own bounds with corners rounded by the sushi_spacing_macro dimension, which
 * is read from the given layout's resources. It returns early when the view is null.
 */
package com.library.zomato.ordering.orderForSomeOne.view

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import com.application.zomato.R

class RoundedOutlineProvider(private val layout: FrameLayout) : ViewOutlineProvider() {

    override fun getOutline(view: View?, outline: Outline?) {
        view ?: return
        outline?.setRoundRect(0, 0, view.width, view.height, layout.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro).toFloat())
        view.clipToOutline = true
    }
}
