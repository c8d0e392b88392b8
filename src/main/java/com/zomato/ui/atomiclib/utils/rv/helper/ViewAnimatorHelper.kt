package com.zomato.ui.atomiclib.utils.rv.helper

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

/** Fade animators for overlay views. */
object ViewAnimatorHelper {
    private const val DEFAULT_DURATION = 300L

    /** Shows [view] and fades it in over [duration] ms. */
    @JvmStatic
    fun getFadeInAnimator(view: View, duration: Long = DEFAULT_DURATION): Animator =
        ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).apply {
            this.duration = duration
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    view.visibility = View.VISIBLE
                }
            })
        }

    /** Fades [view] out over [duration] ms; hides it at the end when [goneOnEnd]. */
    @JvmStatic
    fun getFadeOutAnimator(view: View, duration: Long = DEFAULT_DURATION, goneOnEnd: Boolean = false): Animator =
        ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, 0f).apply {
            this.duration = duration
            if (goneOnEnd) {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        view.visibility = View.GONE
                    }
                })
            }
        }
}
