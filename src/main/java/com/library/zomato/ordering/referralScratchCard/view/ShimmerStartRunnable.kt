/*
 * Runnable with the same two modes as ScratchCardLayoutRunnable. Mode 0 matches the Lottie view's
 * size to the scratch card snippet, and any other mode restarts the shimmer animation.
 */
package com.library.zomato.ordering.referralScratchCard.view

import androidx.constraintlayout.widget.ConstraintLayout

class ShimmerStartRunnable(private val activity: DetailedScratchCardActivity, private val mode: Int): Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                activity.binding.lottieAnimationView.layoutParams = ConstraintLayout.LayoutParams(
                    activity.binding.scratchCardSnippet.width,
                    activity.binding.scratchCardSnippet.height
                )
            }

            else -> {
                // Unlike ScratchCardLayoutRunnable, this leaves tvShimmer's visibility as it is,
                // and it does nothing when tvShimmer or shimmerAnimation is null.
                activity.shimmerAnimation?.let {
                    activity.binding.tvShimmer?.startAnimation(it)
                }
            }
        }
    }
}
