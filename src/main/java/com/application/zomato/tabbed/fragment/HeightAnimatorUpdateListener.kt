/*
 * Animates a view's height: on each animator frame the animated value becomes the layout height
 * and a relayout is requested.
 */
package com.application.zomato.tabbed.fragment

import android.animation.ValueAnimator
import android.view.View

class HeightAnimatorUpdateListener(val view: View) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.apply {
            // The animator must produce Int values or this cast throws. With null layoutParams the
            // height is not set, but requestLayout still runs.
            layoutParams?.height = animation.animatedValue as Int
            requestLayout()
        }
    }
}
