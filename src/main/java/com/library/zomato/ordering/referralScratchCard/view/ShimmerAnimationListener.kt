/*
 * Keeps the shimmer looping. When one shimmer animation ends, a mode-1 ShimmerStartRunnable is
 * posted on tvShimmer after shimmerDelay milliseconds, and that runnable starts the animation
 * again.
 */
package com.library.zomato.ordering.referralScratchCard.view

import android.view.animation.Animation

class ShimmerAnimationListener(private val activity: DetailedScratchCardActivity) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) = Unit

    override fun onAnimationRepeat(animation: Animation) = Unit

    override fun onAnimationEnd(animation: Animation) {
        activity.binding.tvShimmer?.postDelayed(
            ShimmerStartRunnable(activity, 1),
            activity.shimmerDelay.toLong()
        )
    }
}
