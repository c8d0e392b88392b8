package com.library.zomato.ordering.uikit

/** Tracking of the ordering screens' elements and videos, sent through [UiKitTracker]. */
object OrderingTrackingHelper {

    /** Tracks the video events ("play", "completed"...) of the screens' videos. */
    @JvmStatic
    val videoTracker: VideoTracker = VideoTracker()

    @JvmStatic
    fun trackEvent(
        data: Any?,
        eventType: String?,
        additionalParams: Map<String, Any?>?,
        cleverTapParams: Map<String, Any?>?,
        appsFlyerParams: Map<String, Any?>?
    ) = UiKitTracker.trackEvent(data, eventType, additionalParams, cleverTapParams, appsFlyerParams)

    class VideoTracker {
        /** Sends [eventType] for the video [videoData] (its tracking data), with [params] as event variables. */
        fun trackVideoEvent(videoData: Any?, eventType: String, params: Map<String, Any?>?) {
            UiKitTracker.trackEvent(videoData, eventType, params)
        }
    }
}
