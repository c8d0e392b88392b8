/*
 * Animator listener that hides the given FrameLayout when an animation ends and ignores the other
 * callbacks.
 */
package com.library.zomato.ordering.location.search.ui

import android.animation.Animator
import android.view.View
import android.widget.FrameLayout

public class HideOnAnimationEndListener(val layout: FrameLayout) : Animator.AnimatorListener {

    val keepVisible: Boolean = false

    /**
     * keepVisible is fixed at false, so this branch runs at every animation end.
     */
    override fun onAnimationEnd(animation: Animator) {
        if (!keepVisible) {
            layout.visibility = View.GONE
            layout.x = 0f
        }
    }

    /**
     * Left empty because cancelling an Animator still calls onAnimationEnd, which does the hiding.
     */
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
