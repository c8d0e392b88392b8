/*
 * Listens for rating changes on the overlay rating bar, gives haptic feedback, and passes the new
 * rating with the view model's current overlay data to updateRating; with no view model, only the
 * haptic feedback happens.
 */
package com.library.zomato.ordering.feedback

import android.view.HapticFeedbackConstants
import com.library.zomato.ordering.feedback.data.FeedbackResponse
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBar

class FeedbackRatingListener(private val fragment: FeedbackFragment) :
    FeedbackRatingBar.OnRatingChangeListener {
    override fun onRatingChanged(rating: Int) {
        fragment.overlayRatingbar.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        fragment.viewModel?.updateRating(
            rating,
            fragment.viewModel?.overlayData?.value as FeedbackResponse.OverlayData?
        )
    }
}
