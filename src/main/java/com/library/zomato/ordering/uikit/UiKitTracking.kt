/*
 * Passes a UI element's tracking event unchanged to UiKitTracker, which forwards it to the app's
 * analytics tracker once one is set.
 */
package com.library.zomato.ordering.uikit

/** Sends a UI element's tracking event through [UiKitTracker]. */
object UiKitTracking {

    /**
     * A null eventType reaches the app's tracker as "impression".
     */
    @JvmStatic
    fun trackEvent(
        data: Any?,
        eventType: String?,
        additionalParams: Map<String, Any?>?,
        cleverTapParams: Map<String, Any?>?,
        appsFlyerParams: Map<String, Any?>?
    ) = UiKitTracker.trackEvent(data, eventType, additionalParams, cleverTapParams, appsFlyerParams)
}
