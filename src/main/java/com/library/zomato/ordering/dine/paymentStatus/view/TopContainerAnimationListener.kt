package com.library.zomato.ordering.dine.paymentStatus.view

import android.animation.Animator

/**
 * Follows the payment status page's top animation: once a run that does not repeat ends, the
 * animation rests on its last frame.
 */
class TopContainerAnimationListener(private val fragment: DinePaymentStatusFragment) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        if (!fragment.isAdded) return
        val lottieView = fragment.topContainerLottieView
        if (lottieView.repeatCount >= 0) {
            lottieView.progress = 1f
        }
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
