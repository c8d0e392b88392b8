package com.zomato.android.zcommons.overlay

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Hides the overlay when its fade-out [animator] ends, and detaches itself from it. */
class OverlayHideAnimatorListener(private val overlay: View, private val animator: Animator) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        overlay.visibility = View.GONE
        animator.removeListener(this)
    }
}
