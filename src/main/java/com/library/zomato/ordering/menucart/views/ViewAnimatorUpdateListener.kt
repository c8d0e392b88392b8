package com.library.zomato.ordering.menucart.views

import android.animation.ValueAnimator
import android.view.View

/**
 * Applies each animated value to [view]. [kind] 1 sets the view's alpha from a Float value; other
 * kinds leave the view unchanged.
 */
class ViewAnimatorUpdateListener(val view: View, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            1 -> (animation.animatedValue as? Float)?.let { view.alpha = it }
        }
    }
}
