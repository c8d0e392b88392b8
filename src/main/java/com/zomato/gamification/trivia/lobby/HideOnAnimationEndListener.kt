/*
 * Sets a Lottie view to GONE when the animation it listens to ends, so the view no longer takes
 * layout space.
 */
package com.zomato.gamification.trivia.lobby

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView

class HideOnAnimationEndListener(val lottieView: ZLottieAnimationView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        lottieView.visibility = View.GONE
    }
}
