package com.daldelia.blinkitanalytics

import com.daldelia.blinkitanalytics.base.init.AnalyticsInitializer

/**
 * Shortcuts over [AnalyticsManager] for the screens.
 */
object AnalyticsHelper {

    /**
     * Sends an impression named by the map's "event_name" entry, with the map as its properties;
     * a map without a name sends nothing. A failure is logged, never thrown at the screen.
     */
    @JvmStatic
    fun trackImpression(eventMap: Map<String, Any?>) {
        try {
            AnalyticsManager.trackEvent(eventMap)
        } catch (e: Exception) {
            AnalyticsInitializer.exceptionLogger?.logAndPrintException(e)
        }
    }
}
