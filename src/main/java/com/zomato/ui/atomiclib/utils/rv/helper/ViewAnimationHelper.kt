package com.zomato.ui.atomiclib.utils.rv.helper

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.view.View
import android.view.animation.DecelerateInterpolator

/** Builds the small view animations screens play: appear, fade, slide, shake and exit. */
object ViewAnimationHelper {

    @JvmField
    val decelerateInterpolator: TimeInterpolator = DecelerateInterpolator()

    @JvmStatic
    fun getInstance(): ViewAnimationHelper = this

    /** Fades [view] in from transparent over [duration] ms. */
    @JvmStatic
    fun getAppearAnimator(view: View, duration: Long): Animator =
        ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(duration).apply {
            view.visibility = View.VISIBLE
        }

    /** Makes [view] visible and fades it in over [duration] ms. */
    @JvmStatic
    fun getVisibilityAnimator(view: View, duration: Long): Animator {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        return ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(duration)
    }

    /** Fades [view] in, or out when [show] is false, over [duration] ms. */
    @JvmStatic
    fun createAnimator(view: View, duration: Long, show: Boolean): Animator =
        if (show) getVisibilityAnimator(view, duration)
        else ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, 0f).setDuration(duration)

    /** Makes [view] visible and fades it in over [duration] ms. */
    @JvmStatic
    fun createShowAnimator(view: View, duration: Long): ObjectAnimator {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        return ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(duration)
    }

    /**
     * Slides [view] along y from [from] to [to] pixels over [duration] ms; by default up into
     * place from its own height below.
     */
    @JvmStatic
    @JvmOverloads
    fun createSlideAnimator(
        view: View,
        duration: Long,
        interpolator: TimeInterpolator,
        from: Float = view.height.toFloat().coerceAtLeast(1f),
        to: Float = 0f
    ): ObjectAnimator =
        ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, from, to).apply {
            this.duration = duration
            this.interpolator = interpolator
        }

    /** Moves [view] along x from [from] to [to] pixels over [duration] ms. */
    @JvmStatic
    fun getTranslationXAnimator(view: View, duration: Long, interpolator: TimeInterpolator, from: Float, to: Float): Animator =
        ObjectAnimator.ofFloat(view, View.TRANSLATION_X, from, to).apply {
            this.duration = duration
            this.interpolator = interpolator
        }

    /** Shakes [view] sideways by [distance] pixels, [times] times. */
    @JvmStatic
    fun getShakeAnimator(distance: Float, times: Int, view: View): Animator {
        val values = FloatArray(times * 2 + 1) { index ->
            when {
                index == times * 2 -> 0f
                index % 2 == 0 -> distance
                else -> -distance
            }
        }
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_X, *values).setDuration(60L * values.size)
    }

    /** Slides [view] down while it fades out. */
    @JvmStatic
    fun createExitAnimator(view: View): Animator = AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, 0f),
            ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, view.height / 2f)
        )
        duration = 300L
    }
}
