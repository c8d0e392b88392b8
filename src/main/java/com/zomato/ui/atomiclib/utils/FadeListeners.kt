package com.zomato.ui.atomiclib.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Ends a fade-in: nothing to undo, the view stays shown. */
class FadeInEndListener : AnimatorListenerAdapter()

/** Ends a fade-out of [view]: the view is hidden and put back where it started. */
class FadeOutEndListener(private val view: View?) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view ?: return
        view.visibility = View.GONE
        view.translationY = 0f
        view.alpha = 1f
    }
}
