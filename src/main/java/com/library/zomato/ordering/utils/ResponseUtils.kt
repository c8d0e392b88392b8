package com.library.zomato.ordering.utils

import com.library.zomato.ordering.uikit.UiKitTracker

/**
 * Common handling of a page response once it arrives.
 */
object ResponseUtils {
    /**
     * Reports the impression of a received page response (its tracking data rides on the
     * response itself). A missing response (loading or failed call) reports nothing.
     */
    @JvmStatic
    fun process(response: Any?) {
        response ?: return
        UiKitTracker.trackImpression(response)
    }
}
