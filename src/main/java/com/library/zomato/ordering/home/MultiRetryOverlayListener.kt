/*
 * Routes an overlay retry tap by kind, which is set at construction and also fixes the type of
 * target: 0 treats it as HomeListFragment, 1 as RetryViewHolder, and any other value as
 * ShimmerRetryView. A mismatched kind and target throws ClassCastException.
 */
package com.library.zomato.ordering.home

import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent
import com.library.zomato.ordering.utils.SCREEN_FAILURE_TYPE
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.recyclerview.RetryViewHolder
import com.zomato.ui.android.shimmer.ShimmerRetryView

class MultiRetryOverlayListener(
    private val target: Any,
    private val kind: Int
) : BaseNitroOverlay.OverlayRetryListener {
    override fun onOverlayRetry(nitroOverlayData: NitroOverlayData?) {
        when (kind) {
            // Tracks the same event as HomeRetryOverlayListener, but the reload always uses
            // RequestType.FILTERS and runs only while the fragment is added.
            0 -> {
                val fragment = target as HomeListFragment
                val screenFailureType = SCREEN_FAILURE_TYPE.HOME_SEARCH_SCREEN_FAILURE
                val builder = AnalyticsEvent.AnalyticsEventBuilder()
                builder.eventName = "NO_CONTENT_VIEW_RETRY_CLICKED"
                builder.eventValue = screenFailureType.name
                JumboTracker.track(builder.build())

                if (fragment.isAdded) {
                    fragment.viewModel.getInitialData(RequestType.FILTERS)
                }
            }
            // Retries through the holder's retryHandler with a null argument; on the shimmer path,
            // a null retryInteraction makes the tap a no-op.
            1 -> (target as RetryViewHolder).retryHandler.retry(null)
            else -> (target as ShimmerRetryView).retryInteraction?.onRetryClicked()
        }
    }
}
