/*
 * Drives the rating overlay of the feedback fragment. One stream closes the activity, one fills or
 * hides the overlay from server-provided overlay data, and the rest show short toasts. It relies
 * on the fragment's overlay views already being set up when a value arrives.
 */
package com.library.zomato.ordering.feedback

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.library.zomato.ordering.feedback.data.FeedbackResponse
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.setTextData
import payments.zomato.showView

class FeedbackOverlayObserver(
    private val fragment: FeedbackFragment,
    private val index: Int
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (index) {
            // The emitted value is ignored, so any event on this stream finishes the activity.
            0 -> fragment.activity?.finish()
            1 -> {
                val overlayData = it as FeedbackResponse.OverlayData?
                if (overlayData == null) {
                    fragment.ratingOverlayContainer.visibility = View.GONE
                    return
                }
                fragment.ratingOverlayContainer.visibility = View.VISIBLE
                // The progress bar is handed to loadImage along with the image, and the white
                // placeholder colour is resolved against the image view.
                fragment.ratingOverlayImageView.loadImage(
                    ZImageData.Companion.create(overlayData.imageData),
                    fragment.ratingOverlayProgressBar,
                    placeholderColor = resolveColor(ColorData("white"), fragment.ratingOverlayImageView)
                )
                fragment.ratingOverlayTitle.setTextData(
                    ZTextData.Companion.create(33, overlayData.title)
                )
                fragment.ratingOverlaySubtitle.setTextData(
                    ZTextData.Companion.create(35, overlayData.subtitle)
                )
                fragment.overlayRatingbar.showView(overlayData.shouldShowRatingBar)
            }
            else -> {
                val text = it as String?
                if (fragment.isAdded) {
                    val activity = fragment.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
