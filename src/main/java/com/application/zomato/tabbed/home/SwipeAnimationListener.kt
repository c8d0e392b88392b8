/*
 * Moves the home content layout while a swipe animation runs, setting its x for left or right
 * swipes and its y for other directions.
 */
package com.application.zomato.tabbed.home

import android.animation.ValueAnimator

class SwipeAnimationListener(
        val swipeDirection: HomeActivity.SwipeDirection,
        val activity: HomeActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (swipeDirection in arrayOf(HomeActivity.SwipeDirection.LEFT, HomeActivity.SwipeDirection.RIGHT)) {
            // The animator must produce Int values, as ofInt does, or this cast throws.
            activity.binding.contentLayout.root.x = (animation.animatedValue as Int).toFloat()
        } else {
            // Update Y
            activity.binding.contentLayout.root.y = (animation.animatedValue as Int).toFloat()
        }
        activity.binding.contentLayout.root.requestLayout()
    }
}
