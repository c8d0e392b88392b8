/*
 * Runnable whose constructor mode picks one of two tasks on the scratch-card screen.
 */
package com.library.zomato.ordering.referralScratchCard.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class ScratchCardLayoutRunnable(private val activity: DetailedScratchCardActivity, private val mode: Int): Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Mode 0 sizes the Lottie view to the scratch card snippet's current width and
                // height, which are only set after the snippet has been laid out.
                activity.binding.lottieAnimationView.layoutParams = ConstraintLayout.LayoutParams(
                    activity.binding.scratchCardSnippet.width,
                    activity.binding.scratchCardSnippet.height
                )
            }

            else -> {
                // Other modes start the shimmer animation on tvShimmer and make it visible, and
                // nothing happens if either one is null.
                activity.shimmerAnimation?.let {
                    activity.binding.tvShimmer?.startAnimation(it)
                    activity.binding.tvShimmer?.visibility = View.VISIBLE
                }
            }
        }
    }
}
