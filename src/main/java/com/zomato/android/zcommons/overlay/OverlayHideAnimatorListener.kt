package com.zomato.android.zcommons.overlay

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Hides the overlay when its fade-out [animator] ends, and detaches itself from it. An overlay given data to show
 * while it faded (an error after the loader's end) stays on screen.
 */
class OverlayHideAnimatorListener(private val overlay: View, private val animator: Animator) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (((overlay as? BaseNitroOverlay<*>)?.overlayType ?: NitroOverlayData.OVERLAY_TYPE_NONE) == NitroOverlayData.OVERLAY_TYPE_NONE) {
            overlay.visibility = View.GONE
        }
        animator.removeListener(this)
    }
}
