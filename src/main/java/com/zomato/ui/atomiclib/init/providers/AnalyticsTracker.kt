package com.zomato.ui.atomiclib.init.providers

/**
 * Sends the tracking data of snippets, buttons and pages to the app's analytics. [eventType] is
 * the kind of event ("impression", "click", "success", "page_dismiss", ...).
 */
interface AnalyticsTracker {
    fun track(data: Any?, eventType: String = "impression")
    fun trackClick(data: Any?)
    fun trackImpression(data: Any?)
    fun trackEvent(data: Any?, eventType: String)

    /** Sends tracking through a tracker that may be missing. */
    object AnalyticsProviderHelper {
        /** Tracks a click on [data] with [tracker], when there is one. */
        @JvmStatic
        @JvmOverloads
        fun trackClick(tracker: AnalyticsTracker?, data: Any?, source: Any? = null, flags: Int = 0) {
            tracker?.trackClick(data)
        }

        /** Tracks an event of [eventType] on [data] with [tracker], when there is one. */
        @JvmStatic
        @JvmOverloads
        fun trackEvent(
            tracker: AnalyticsTracker?,
            data: Any?,
            eventType: String,
            source: Any? = null,
            extra: Any? = null,
            flags: Int = 0
        ) {
            tracker?.trackEvent(data, eventType)
        }
    }
}
