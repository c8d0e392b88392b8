/*
 * When an animation starts, a FloatingBarRunnable for one text view is scheduled on a main-looper
 * handler stored on the shared TriviaLobbyScreen, with the delay set by the item's index.
 */
package com.zomato.gamification.trivia.lobby

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import com.application.zomato.newRestaurant.widgets.floating.FloatingBarRunnable

public class WinnerOverlayAnimatorListener(private val index: Int, val view: TextView, private val holder: TriviaLobbyScreen) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        // Every start replaces the holder's handler with a new one, so the field refers only to
        // the latest handler, while runnables posted earlier stay queued on the main looper.
        holder.handler =  Handler(Looper.getMainLooper())
        // each item starts 300ms after the previous one
        holder.handler?.postDelayed(FloatingBarRunnable(view, 3), index * 300L)
    }

    companion object {
        const val DEFAULT_DELAY_UNITS = 0
    }
}
