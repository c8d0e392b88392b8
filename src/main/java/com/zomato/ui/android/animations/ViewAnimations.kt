package com.zomato.ui.android.animations

import android.animation.ObjectAnimator
import android.view.View

/** One-shot view animations. */
object ViewAnimations {

    /** Shows [view] by fading it in; [fromCurrentAlpha] starts from its present alpha instead of 0. */
    @JvmStatic
    fun fadeIn(view: View?, fromCurrentAlpha: Boolean) {
        view ?: return
        if (!fromCurrentAlpha) view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(300).start()
    }

    /** Shakes [view] sideways for [duration] ms, as for a wrong entry. */
    @JvmStatic
    fun shakeView(view: View?, duration: Long) {
        view ?: return
        val offset = 10 * view.resources.displayMetrics.density
        ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, offset, -offset, offset, -offset, offset / 2, -offset / 2, 0f).apply {
            this.duration = duration
            start()
        }
    }
}
