package com.zomato.ui.lib.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.animation.OvershootInterpolator

/** Ends a scale-up of [view] by springing it back to its normal size, like a bounce towards the user. */
class ZAxisBounceListener(private val view: View?) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view?.animate()?.scaleX(1f)?.scaleY(1f)?.setDuration(300L)?.setInterpolator(OvershootInterpolator())?.start()
    }
}
