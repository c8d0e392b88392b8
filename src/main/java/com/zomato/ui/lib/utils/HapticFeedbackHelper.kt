package com.zomato.ui.lib.utils

import android.view.HapticFeedbackConstants
import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView

/**
 * Tap feedback for snippets: a short vibration and/or a squeeze-and-release of the tapped view.
 * [view] is the default view to act on when none is passed.
 */
class HapticFeedbackHelper(private val view: View?) {

    /**
     * Squeezes [target] to [scale], then springs it back past 1 by [overshoot] and settles; each
     * step takes [durationSeconds].
     */
    fun performClickAnimation(target: View?, scale: Float, overshoot: Float, durationSeconds: Float) {
        val clickedView = target ?: view ?: return
        val stepMillis = (durationSeconds * 1000).toLong()
        clickedView.animate().cancel()
        clickedView.animate().scaleX(scale).scaleY(scale).setDuration(stepMillis).withEndAction {
            clickedView.animate().scaleX(1f + overshoot).scaleY(1f + overshoot).setDuration(stepMillis).withEndAction {
                clickedView.animate().scaleX(1f).scaleY(1f).setDuration(stepMillis).start()
            }.start()
        }.start()
    }

    /** A short vibration plus the click animation on [target]. */
    fun performClickFeedback(target: View?, scale: Float, overshoot: Float, durationSeconds: Float) {
        val clickedView = target ?: view ?: return
        clickedView.isHapticFeedbackEnabled = true
        clickedView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        performClickAnimation(clickedView, scale, overshoot, durationSeconds)
    }

    companion object {
        /** Runs the layout animation [animRes] on the items of [recyclerView] the next time it lays out. */
        @JvmStatic
        fun setLayoutAnimation(animRes: Int, recyclerView: RecyclerView?) {
            recyclerView ?: return
            recyclerView.layoutAnimation = AnimationUtils.loadLayoutAnimation(recyclerView.context, animRes)
            recyclerView.scheduleLayoutAnimation()
        }
    }
}
