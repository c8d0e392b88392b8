package com.library.zomato.ordering.menucart.views

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper

class RoundedOutlineProvider : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        // For example, a radius of 16 on a view 100 high gives an outline 116 high.
        val radius: Float = ResourceHelper.getDimension(R.dimen.sushi_spacing_base)
        // The outline reaches past the bottom edge by the radius, so only the top corners show rounded
        outline.setRoundRect(0, 0, view.width, view.height + radius.toInt(), radius)
    }
}
