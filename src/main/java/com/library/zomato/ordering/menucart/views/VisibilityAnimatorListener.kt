package com.library.zomato.ordering.menucart.views

import android.animation.Animator
import android.view.View
import android.widget.FrameLayout

/**
 * This is an Animator.AnimatorListener which hides a given frame layout
 * when the animation ends.
 *
 * Sets View.GONE when visible == false; otherwise leaves the visibility unchanged.
 */
class VisibilityAnimatorListener(val layout: FrameLayout, val visible: Boolean) :
    Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}
    /**
     * With `visible` true the listener does nothing, and the visibility stays as the caller set
     * it.
     */
    override fun onAnimationEnd(animation: Animator) {
        if (!visible) {
            layout.visibility = View.GONE
        }
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
