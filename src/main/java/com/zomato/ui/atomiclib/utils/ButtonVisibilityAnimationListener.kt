package com.zomato.ui.atomiclib.utils

import android.view.View
import android.view.animation.Animation

/**
 * Shows [view] as its slide-in starts, or hides it (GONE) once its slide-out ends, so the view is
 * visible for the whole animation.
 */
class ButtonVisibilityAnimationListener(
    private val view: View,
    private val isVisible: Boolean
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
        if (isVisible) view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation?) {
        if (!isVisible) view.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
