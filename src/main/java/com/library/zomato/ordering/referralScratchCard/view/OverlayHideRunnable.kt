/*
 * Runnable that hides the overlay container, unless the activity is finishing or destroyed by the
 * time it runs.
 */
package com.library.zomato.ordering.referralScratchCard.view

import android.view.View

class OverlayHideRunnable(private val activity: DetailedScratchCardActivity) : Runnable {
    override fun run() {
        if (!(activity.isFinishing || activity.isDestroyed)) {
            activity.binding.overlayContainer.visibility = View.GONE
        }
    }
}
