/*
 * Routes one stream per instance into the feedback fragment. Actions go to handleAction, gallery
 * photo clicks are reported to the review page tracker, booleans toggle the submit button, and any
 * other index updates the overlay. The fragment's view model supplies the restaurant details and
 * current rating used in tracking.
 */
package com.library.zomato.ordering.feedback

import androidx.lifecycle.Observer
import com.application.zomato.newRestaurant.tracking.ReviewPageTrackerImpl
import com.library.zomato.ordering.feedback.data.GalleryItemClickEventData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.library.mediakit.initialise.MediaKitInitializer
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Observer shared by several feedback screen streams; [index] selects which stream it handles.
 */
class FeedbackEventObserver(
    private val fragment: FeedbackFragment,
    private val index: Int
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (index) {
            0 -> fragment.handleAction(it as ActionItemData?)
            1 -> {
                val viewModel = fragment.viewModel
                // Without a view model there are no restaurant details to report, so the click is
                // ignored.
                if (viewModel != null) {
                    val data = it as GalleryItemClickEventData
                    val photo = data.photo
                    val position = data.index
                    // Tracking only runs once the media kit has been initialised
                    if (MediaKitInitializer.communicator != null) {
                        ReviewPageTrackerImpl.instance?.trackGalleryPhotoClick(
                            false,
                            "post_order_flow",
                            viewModel.resId,
                            viewModel.resName,
                            viewModel.ratingRepository.getRatingData().rating?.toDouble(),
                            photo.imageUri,
                            position,
                            photo.isPreloaded
                        )
                    }
                }
            }
            2 -> {
                fragment.submitButton.isEnabled = it as Boolean
            }
            else -> fragment.overlay?.setItem(it as NitroOverlayData?)
        }
    }
}
