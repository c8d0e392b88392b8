package com.library.zomato.ordering.uikit

/**
 * Tracks a UI element's event (for example a home tab's "tab_exit") through [UiKitTracker]; the
 * three maps carry extra params for the app's own analytics, CleverTap and AppsFlyer.
 */
object UiTrackingHelper {

    @JvmStatic
    fun trackEvent(
        data: Any?,
        eventType: String?,
        additionalParams: Map<String, Any?>?,
        cleverTapParams: Map<String, Any?>?,
        appsFlyerParams: Map<String, Any?>?
    ) = UiKitTracker.trackEvent(data, eventType, additionalParams, cleverTapParams, appsFlyerParams)
}
