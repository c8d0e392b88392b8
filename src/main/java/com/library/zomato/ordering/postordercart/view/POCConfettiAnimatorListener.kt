/*
 * Hides the fragment's full-page confetti view once its animation finishes; the other callbacks do
 * nothing.
 */
package com.library.zomato.ordering.postordercart.view

import android.animation.Animator
import androidx.core.view.isVisible

class POCConfettiAnimatorListener(private val fragment: POCFragment): Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        // Animator calls onAnimationEnd after a cancel as well, so a cancelled animation also
        // hides the view.
        fragment.fullPageConfettiView.isVisible = false
    }
    override fun onAnimationRepeat(animation: Animator) {
    }
    override fun onAnimationCancel(animation: Animator) {
    }
    override fun onAnimationStart(animation: Animator) {
    }
}
