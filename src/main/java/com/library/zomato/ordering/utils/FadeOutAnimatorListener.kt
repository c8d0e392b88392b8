/*
 * Shows the view when an animation starts and hides it when that animation ends. It then starts
 * the held animator with an 800 ms delay.
 */
package com.library.zomato.ordering.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

class FadeOutAnimatorListener(val view: View, val animator: ObjectAnimator) : AnimatorListenerAdapter() {


    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        view.visibility = View.VISIBLE
    }


    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view.visibility = View.GONE
        // The delay is set before every start, so each run of the held animator begins 800 ms
        // after the view is hidden.
        animator.startDelay = 800L
        animator.start()
    }
}
