package com.zomato.gamification.trivia.lobby

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import java.lang.ref.WeakReference

/**
 * The trivia lobby's overlay controller: the activity (held weakly, so queued work does not keep it alive), the
 * handlers its delayed overlay work runs on, and the reveal animations of the winner overlay.
 */
class TriviaLobbyScreen(val activityRef: WeakReference<out Activity>) {

    /** Runs the overlay's delayed steps; replaced when a winner row starts animating. */
    var handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Runs the lobby's timeouts: the same handler as [handler], so the overlay's cleanup, which
     * clears [handler], also drops a pending timeout.
     */
    val timeoutHandler: Handler
        get() = handler

    /** One handler per amount shown by the winner overlay's text switcher. */
    val textSwitcherHandlers: MutableList<Handler> = ArrayList()

    /** The reveal animation of each overlay row, built once, so a running one can be told apart. */
    private val revealAnimatorSets = HashMap<Int, AnimatorSet>()

    companion object {
        private const val REVEAL_DURATION_MS = 300L
        private const val REVEAL_STAGGER_MS = 100L
        private const val REVEAL_OFFSET_PX = 40f

        /**
         * The fade-in and slide-up of the overlay's row at [index] (title, subtitle, button), each row starting a
         * little after the one above it. The same set is returned for the same row of a screen.
         */
        @JvmStatic
        fun createRevealAnimatorSet(index: Int, view: View, controller: TriviaLobbyScreen): AnimatorSet =
            controller.revealAnimatorSets.getOrPut(index) {
                AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f),
                        ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, REVEAL_OFFSET_PX, 0f),
                    )
                    duration = REVEAL_DURATION_MS
                    startDelay = index * REVEAL_STAGGER_MS
                }
            }
    }
}
