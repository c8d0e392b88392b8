package com.zomato.chatsdk.utils

import android.view.HapticFeedbackConstants
import android.view.View

/**
 * Touch feedback of the chat screens: a short vibration and a squeeze-and-spring of the view
 * touched. [view] is used when no other view is given.
 */
class ChatHapticHelper(private val view: View?) {

    /**
     * Vibrates, squeezes [target] to [scale], then springs it past 1 by [overshoot] and settles;
     * each step takes [durationSeconds].
     */
    fun animateClick(target: View?, scale: Float, overshoot: Float, durationSeconds: Float) {
        val clickedView = target ?: view ?: return
        clickedView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        val stepMillis = (durationSeconds * 1000).toLong()
        clickedView.animate().cancel()
        clickedView.animate().scaleX(scale).scaleY(scale).setDuration(stepMillis).withEndAction {
            clickedView.animate().scaleX(1f + overshoot).scaleY(1f + overshoot).setDuration(stepMillis).withEndAction {
                clickedView.animate().scaleX(1f).scaleY(1f).setDuration(stepMillis).start()
            }.start()
        }.start()
    }

    companion object {
        /** Shared instance, made on first use. */
        @JvmStatic
        var instance: ChatHapticHelper? = null
    }
}
