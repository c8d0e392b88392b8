package com.daldelia.blinkitanalytics

/**
 * Sends ad-hoc event maps; the "event_name" entry names the event.
 */
object AnalyticsTracker {

    @JvmStatic
    fun trackEvent(eventMap: HashMap<String, Any?>) {
        AnalyticsManager.trackEvent(eventMap)
    }
}
