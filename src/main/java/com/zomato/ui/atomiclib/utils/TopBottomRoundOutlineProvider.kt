package com.zomato.ui.atomiclib.utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Rounds the top corners of a view by [topRadius] and the bottom ones by [bottomRadius] pixels.
 * An outline holds one radius, so when only one side is rounded the outline runs past the other
 * edge by that radius (clipped away by the view); when both are, the larger radius is used.
 */
class TopBottomRoundOutlineProvider(
    private val bottomRadius: Int,
    private val topRadius: Float
) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        val width = view.width
        val height = view.height
        val bottom = bottomRadius.toFloat()
        when {
            topRadius <= 0f && bottom <= 0f -> outline.setRect(0, 0, width, height)
            bottom <= 0f -> outline.setRoundRect(0, 0, width, height + topRadius.toInt(), topRadius)
            topRadius <= 0f -> outline.setRoundRect(0, -bottomRadius, width, height, bottom)
            else -> outline.setRoundRect(0, 0, width, height, maxOf(topRadius, bottom))
        }
    }
}
