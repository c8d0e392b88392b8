/*
 * Each call hands its arguments unchanged to the helper nested in AnalyticsTracker. That helper
 * does nothing for a null tracker and otherwise sends a click or the named event for data.
 */
package com.zomato.ui.atomiclib.init.providers

/** Sends tracking through a tracker that may be missing; same as AnalyticsTracker.AnalyticsProviderHelper. */
object AnalyticsProviderHelper {
    @JvmStatic
    @JvmOverloads
    fun trackClick(tracker: AnalyticsTracker?, data: Any?, source: Any? = null, flags: Int = 0) =
        AnalyticsTracker.AnalyticsProviderHelper.trackClick(tracker, data, source, flags)

    @JvmStatic
    @JvmOverloads
    fun trackEvent(tracker: AnalyticsTracker?, data: Any?, eventType: String, source: Any? = null, extra: Any? = null, flags: Int = 0) =
        AnalyticsTracker.AnalyticsProviderHelper.trackEvent(tracker, data, eventType, source, extra, flags)
}
