/*
 * Sets the given view to GONE when an animation ends, including after a cancel, since Animator
 * calls onAnimationEnd then too.
 */
package com.zomato.crystal.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.core.view.isVisible

class HideOnAnimationEndListener(val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view.isVisible = false
    }
}
