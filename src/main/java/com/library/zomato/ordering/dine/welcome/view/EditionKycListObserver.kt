package com.library.zomato.ordering.dine.welcome.view

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper

/**
 * Outline of the dine welcome page's disclaimer strip: its top corners are rounded (the bottom
 * ones run past the view's bottom edge, so they stay square), which lets the strip sit over the
 * page like a sheet. [fragment] is the welcome screen that owns the strip.
 */
class EditionKycListObserver(private val fragment: Fragment) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val radius = ResourceHelper.getDimension(R.dimen.sushi_corner_radius)
        outline.setRoundRect(0, 0, view.width, view.height + radius.toInt(), radius)
    }
}
