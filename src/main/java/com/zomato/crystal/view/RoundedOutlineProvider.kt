/*
 * Gives a view a rounded-rectangle outline covering its full bounds, with a corner radius taken
 * from the sushi_spacing_base dimension.
 */
package com.zomato.crystal.view

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.vr.ViewInflater

class RoundedOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        if (view == null) return
        // Radius and bounds are read on every call, so the outline follows the view's current
        // size.
        val radius = ViewInflater.getViewDimension(view, R.dimen.sushi_spacing_base).toFloat()
        outline?.setRoundRect(Rect(0, 0, view.width, view.height), radius)
    }
}
