package com.application.zomato.tabbed.home

import android.animation.Animator
import android.view.View

/**
 * Listens to the bottom section sliding back into place: the section shows as soon as the slide
 * starts, the counterpart of [AnimatorEndHideListener], which hides it when sliding out ends.
 */
class BottomSectionAnimationListener(private val activity: HomeActivity) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        activity.binding.animatedView.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
