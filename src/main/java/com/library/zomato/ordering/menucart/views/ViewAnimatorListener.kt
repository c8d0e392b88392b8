package com.library.zomato.ordering.menucart.views

import android.animation.Animator
import android.view.View

/**
 * An Animator.AnimatorListener for a slide-and-fade-out animation: when the animation ends the
 * view is gone, so it no longer takes space or touches.
 */
class ViewAnimatorListener(val view: View) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
