/*
 * Handles the retry action of an overlay for one of three fragments, picked by method. The
 * fragment is cast to the type its method expects, so a mismatch throws ClassCastException. Code 0
 * clears the tip and checks out on a cart fragment, 1 logs a retry event and reloads search with
 * its filters, and any other code restarts blank search loading on an auto-suggestion tab. The
 * overlay data passed in is never read.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEventBuilder
import com.library.zomato.ordering.searchv14.SearchV14Fragment
import com.library.zomato.ordering.searchv14.view.AutoSuggestionTabsFragment
import com.library.zomato.ordering.searchv14.viewmodels.SearchTabsViewModel
import com.library.zomato.ordering.utils.SCREEN_FAILURE_TYPE
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData

class NitroOverlayActionListener(val fragment: Any, val method: Int) : BaseNitroOverlay.OverlayActionListener {

    override fun onOverlayAction(actionData: NitroOverlayData?) {
        when (method) {
            0 -> {
                (fragment as BaseCartFragment).viewModel?.clearTipAndCheckout(null, false)
            }

            1 -> {
                (fragment as SearchV14Fragment).apply {
                    // Falls back to HOME_SEARCH_SCREEN_FAILURE when the page tracking data gives
                    // no failure type; its name becomes the event value.
                    val failureType =
                        initModel?.pageTrackingData?.screenFailureType
                            ?: SCREEN_FAILURE_TYPE.HOME_SEARCH_SCREEN_FAILURE
                    fun buildAndSendEvent() {
                        val builder = AnalyticsEventBuilder.Builder()
                        builder.eventName = "NO_CONTENT_VIEW_RETRY_CLICKED"
                        builder.eventValue = failureType.name
                        JumboTracker.sendEvent(builder.build())
                    }
                    // The analytics event is sent before the filtered reload starts.
                    buildAndSendEvent()
                    searchViewModel.getDataWithAppliedFilters()
                }
            }

            else -> { (fragment as AutoSuggestionTabsFragment).tabsViewModel?.initSearchBlankLoading() }

        }
    }
}
