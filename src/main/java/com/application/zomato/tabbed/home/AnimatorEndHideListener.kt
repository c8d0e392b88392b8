/*
 * Hides the home activity's animated view once an animation ends, using GONE so the view also
 * stops taking up layout space. Cancel, repeat and start do nothing.
 */
package com.application.zomato.tabbed.home

import android.animation.Animator
import android.view.View

class AnimatorEndHideListener(val activity: HomeActivity): Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        activity.binding.animatedView.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
