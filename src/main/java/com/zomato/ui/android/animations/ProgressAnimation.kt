package com.zomato.ui.android.animations

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

/** Fills [progressBar] from [from] to [to], as fractions of its maximum. */
class ProgressAnimation(
    private val progressBar: ProgressBar,
    private val from: Float,
    private val to: Float
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        super.applyTransformation(interpolatedTime, t)
        progressBar.progress = ((from + (to - from) * interpolatedTime) * progressBar.max).toInt()
    }
}
