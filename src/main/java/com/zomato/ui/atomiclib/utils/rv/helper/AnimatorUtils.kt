package com.zomato.ui.atomiclib.utils.rv.helper

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.view.View

/** Animators for views of snippets. */
object AnimatorUtils {
    /** Scales [view] up to [scale] (1 when null) and back over [duration] ms. */
    @JvmStatic
    fun getScaleAnimator(view: View, duration: Long, scale: Float?): Animator =
        AnimatorHelper.getScaleAnimator(view, duration, scale ?: 1f)

    /** Moves [view] up or down by [distance] pixels and back over [duration] ms. */
    @JvmStatic
    fun getTranslationYAnimator(view: View, duration: Long, interpolator: TimeInterpolator, distance: Float): Animator =
        ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, distance, 0f).apply {
            this.duration = duration
            this.interpolator = interpolator
        }
}
