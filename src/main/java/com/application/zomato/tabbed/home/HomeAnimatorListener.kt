/*
 * Makes the bottom bar container visible when an animation starts. Repeat, end and cancel do
 * nothing, so the bar stays visible even if the animation is cancelled.
 */
package com.application.zomato.tabbed.home

import android.animation.Animator
import android.view.View

class HomeAnimatorListener(private val activity: HomeActivity) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {
        val binding = activity.binding
        binding.bottomBarContainer.visibility = View.VISIBLE
    }
}
