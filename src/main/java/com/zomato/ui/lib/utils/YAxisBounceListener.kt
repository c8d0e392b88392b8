package com.zomato.ui.lib.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.animation.BounceInterpolator

/** Ends a lift of [view] by dropping it back to its place with a bounce. */
class YAxisBounceListener(private val view: View?) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view?.animate()?.translationY(0f)?.setDuration(400L)?.setInterpolator(BounceInterpolator())?.start()
    }
}
