package com.application.zomato.animations

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

/**
 * A short horizontal shake of a view, as tap feedback or to point at an input that was not
 * accepted. [listener], when given, hears the animation start and end.
 */
class ViewShakeAnimator(private val listener: Animator.AnimatorListener?) {

    /** Nothing happens for a null view. */
    fun animate(view: View?) {
        if (view == null) return
        val shakeOffset = view.resources.displayMetrics.density * SHAKE_DP
        ObjectAnimator.ofFloat(
            view, View.TRANSLATION_X,
            0f, shakeOffset, -shakeOffset, shakeOffset / 2, -shakeOffset / 2, 0f
        ).apply {
            duration = DURATION_MS
            listener?.let { addListener(it) }
            start()
        }
    }

    private companion object {
        const val SHAKE_DP = 8f
        const val DURATION_MS = 400L
    }
}
