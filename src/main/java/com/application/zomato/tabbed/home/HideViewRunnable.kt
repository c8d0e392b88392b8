/*
 * Slides a constraint layout down by its own height over 150 ms with a fast-out, slow-in curve,
 * and the activity's end listener reacts when it finishes.
 */
package com.application.zomato.tabbed.home

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

class HideViewRunnable(val view: ConstraintLayout, val activity: HomeActivity) : Runnable {

    override fun run() {
        view.animate().apply {
            interpolator = FastOutSlowInInterpolator()
            duration = 150L
            translationY(view.height.toFloat())
            setListener(AnimatorEndHideListener(activity))
        }
    }
}
