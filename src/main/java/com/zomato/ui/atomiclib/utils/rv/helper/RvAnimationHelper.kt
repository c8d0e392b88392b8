package com.zomato.ui.atomiclib.utils.rv.helper

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

/** Fade and scale animations for the views of a list. */
object RvAnimationHelper {
    /** Shows [view] and fades it in over [duration] ms. */
    @JvmStatic
    fun fadeIn(view: View, duration: Long): Animator {
        view.visibility = View.VISIBLE
        return ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha.takeIf { it < 1f } ?: 0f, 1f).setDuration(duration)
    }

    /** Fades [view] out over [duration] ms, and hides it at the end when [hideAtEnd]. */
    @JvmStatic
    @JvmOverloads
    fun fadeOut(view: View, duration: Long, hideAtEnd: Boolean = false): Animator =
        ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, 0f).setDuration(duration).apply {
            if (hideAtEnd) {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        view.visibility = View.GONE
                        view.alpha = 1f
                    }
                })
            }
        }

    /** Takes [view]'s alpha from [from] to [to] over [duration] ms. */
    @JvmStatic
    fun createAlphaAnimator(view: View, duration: Long, from: Float, to: Float): Animator =
        ObjectAnimator.ofFloat(view, View.ALPHA, from, to).setDuration(duration)

    /** Scales [view] from its current size to [scale] over [duration] ms; null without a view. */
    @JvmStatic
    fun createAnimator(view: View?, duration: Long, scale: Float): Animator? {
        view ?: return null
        return AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, view.scaleX, scale),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, view.scaleY, scale)
            )
            this.duration = duration
        }
    }
}
