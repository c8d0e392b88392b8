/*
 * Handles a retry tap on the home overlay. It logs a NO_CONTENT_VIEW_RETRY_CLICKED analytics event
 * tagged with the home search failure type, then asks the view model for initial data again.
 */
package com.library.zomato.ordering.home

import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent
import com.library.zomato.ordering.utils.SCREEN_FAILURE_TYPE
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData

class HomeRetryOverlayListener(
    private val fragment: HomeListFragment,
    private val requestType: RequestType?
) : BaseNitroOverlay.OverlayRetryListener {
    override fun onOverlayRetry(nitroOverlayData: NitroOverlayData?) {
        val screenFailureType = SCREEN_FAILURE_TYPE.HOME_SEARCH_SCREEN_FAILURE
        val builder = AnalyticsEvent.AnalyticsEventBuilder()
        builder.eventName = "NO_CONTENT_VIEW_RETRY_CLICKED"
        builder.eventValue = screenFailureType.name
        JumboTracker.track(builder.build())

        // A null request type falls back to RequestType.NORMAL.
        val type = requestType ?: RequestType.NORMAL
        // The event is tracked even when the fragment is detached, but the reload runs only while
        // it is added.
        if (fragment.isAdded) {
            fragment.viewModel.getInitialData(type)
        }
    }
}
