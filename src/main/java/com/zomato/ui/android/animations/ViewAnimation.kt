/*
 * Interpolates scale and alpha linearly with the animation's interpolated time, scaling around a
 * pivot at the view's centre that is set once the animated view's size is known.
 */
package com.zomato.ui.android.animations

import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * An animation of a view's scale and alpha, from ([fromScale], [fromAlpha]) to ([toScale],
 * [toAlpha]) around the view's centre.
 */
open class ViewAnimation @JvmOverloads constructor(
    private val fromScale: Float = 0f,
    private val toScale: Float = 1f,
    private val fromAlpha: Float = 0f,
    private val toAlpha: Float = 1f
) : Animation() {

    private var pivotX = 0f
    private var pivotY = 0f

    override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
        super.initialize(width, height, parentWidth, parentHeight)
        // Called with the view's size before frames are applied; a 200 by 100 view scales around
        // (100, 50).
        pivotX = width / 2f
        pivotY = height / 2f
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        val scale = fromScale + (toScale - fromScale) * interpolatedTime
        // With the defaults, an interpolated time of 0.5 gives scale 0.5 and alpha 0.5.
        t.matrix.setScale(scale, scale, pivotX, pivotY)
        t.alpha = fromAlpha + (toAlpha - fromAlpha) * interpolatedTime
    }
}
