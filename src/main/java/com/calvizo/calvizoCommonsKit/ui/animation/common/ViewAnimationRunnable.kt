package com.calvizo.calvizoCommonsKit.ui.animation.common

import android.animation.Animator
import android.view.View

/**
 * Slides [view] vertically to [translationY] pixels (0 shows it in place, a large value moves it
 * off the bottom of the screen), telling [listener] as the slide starts and ends. Posted to the
 * view, so the slide starts after the current layout pass.
 */
class ViewAnimationRunnable(
    private val translationY: Float,
    private val listener: Animator.AnimatorListener?,
    private val view: View
) : Runnable {

    override fun run() {
        view.animate()
            .translationY(translationY)
            .setDuration(ANIMATION_DURATION_MS)
            .setListener(listener)
            .start()
    }

    companion object {
        const val ANIMATION_DURATION_MS = 300L
    }
}
