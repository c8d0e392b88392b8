package com.library.zomato.ordering.uikit

/** Tracking of the ordering screens' buttons, through [UiKitTracker]. */
object OrderTrackingUtils {

    /** Tracks [eventType] (e.g. "tap") on [buttonData] with the extra params of each analytics sink. */
    @JvmStatic
    fun trackButtonEvent(
        buttonData: Any?,
        eventType: String?,
        additionalParams: Map<String, Any?>?,
        cleverTapParams: Map<String, Any?>?,
        appsFlyerParams: Map<String, Any?>?
    ) {
        buttonData ?: return
        UiKitTracker.track(buttonData, eventType, additionalParams, cleverTapParams, appsFlyerParams)
    }
}
