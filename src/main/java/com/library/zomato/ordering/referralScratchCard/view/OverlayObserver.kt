/*
 * Observer that applies overlay state to the activity, first forcing the activity's shared
 * background colour onto each incoming NitroOverlayData.
 */
package com.library.zomato.ordering.referralScratchCard.view

import androidx.lifecycle.Observer
import com.zomato.android.zcommons.overlay.NitroOverlayData

class OverlayObserver(
    private val activity: DetailedScratchCardActivity
) : Observer<NitroOverlayData> {
    override fun onChanged(overlayData: NitroOverlayData) {
        overlayData.setBackgroundColor(DetailedScratchCardActivity.backgroundColor)
        // For overlay type 0, the view is set to overlay type 3 and setViewsVisibility gets true.
        // Any other type hands the data to the overlay view and passes false instead.
        if (overlayData.overlayType == 0) {
            activity.binding.nitroOverlay.setOverlayType(3)
            activity.setViewsVisibility(true, true, activity.binding.cardView)
        } else {
            activity.binding.nitroOverlay.setItem(overlayData)
            activity.setViewsVisibility(false, true, activity.binding.cardView)
        }
    }
}
