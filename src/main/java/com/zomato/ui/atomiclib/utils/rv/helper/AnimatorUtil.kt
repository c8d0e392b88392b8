package com.zomato.ui.atomiclib.utils.rv.helper

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

/** Animators for interactive snippets. */
object AnimatorUtil {
    const val DEFAULT_DURATION: Long = 300L

    /** Shakes [view] sideways by [distance] pixels, [times] times. */
    @JvmStatic
    fun getShakeAnimator(distance: Float, times: Int, view: View): Animator =
        ViewAnimationHelper.getShakeAnimator(distance, times, view)

    /** Moves [view] along x from [from] to [to] over [duration] ms, after [delay] ms. */
    @JvmStatic
    fun getTranslationXAnimator(view: View, delay: Long, duration: Long, from: Float, to: Float): Animator =
        ObjectAnimator.ofFloat(view, View.TRANSLATION_X, from, to).apply {
            startDelay = delay
            this.duration = duration
        }
}
