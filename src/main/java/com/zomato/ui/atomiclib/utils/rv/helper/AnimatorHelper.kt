package com.zomato.ui.atomiclib.utils.rv.helper

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/** Animators for list items. */
object AnimatorHelper {
    /** Scales [view] up to [scale] and back to its size over [duration] ms. */
    @JvmStatic
    fun getScaleAnimator(view: View, duration: Long, scale: Float): AnimatorSet = AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, scale, 1f),
            ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, scale, 1f)
        )
        this.duration = duration
    }
}
