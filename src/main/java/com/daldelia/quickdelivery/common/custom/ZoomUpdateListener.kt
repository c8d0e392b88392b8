/*
 * Applies one frame of a zoom animation. Progress is the animator's fraction, the view is scaled
 * and moved only while attached, and the background fades from startAlpha toward 0.
 */
package com.daldelia.quickdelivery.common.custom

import android.animation.ValueAnimator
import android.view.View

class ZoomUpdateListener(
        private val zoomableView: View,
        private val zoomLayout: ZoomLayoutManager,
        private val startScaleY: Float,
        private val startScaleX: Float,
        private val startLeft: Int,
        private val startTop: Int,
        private val endLeft: Int,
        private val endTop: Int,
        private val startAlpha: Float
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedFraction
        if (zoomableView.parent != null) {
            zoomLayout.applyZoom(progress, startScaleY, startScaleX, startLeft, startTop, endLeft, endTop)
        }
        zoomLayout.backgroundView?.let { dim ->
            val alpha = (startAlpha + (0 - startAlpha) * progress)
            // Alpha is clamped to [0, maxAlpha]: startAlpha 1 at progress 0.25 gives 0.75, while
            // at progress 0 it is capped at the default 0.8.
            dim.alpha = maxOf(minOf(zoomLayout.maxAlpha, alpha), 0f)
        }
    }
}
