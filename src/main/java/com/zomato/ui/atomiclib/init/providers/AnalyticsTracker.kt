package com.zomato.ui.atomiclib.init.providers

/**
 * Sends the tracking data of snippets, buttons and pages to the app's analytics. [eventType] is
 * the kind of event ("impression", "click", "success", "page_dismiss", ...).
 */
interface AnalyticsTracker {
    fun track(data: Any?, eventType: String = "impression")

    /** Sends the [eventType] event of [data] with [additionalParams] as extra event variables. */
    fun track(data: Any?, eventType: String, additionalParams: Map<String, Any?>?) =
        trackEvent(data, eventType, additionalParams)
    fun trackClick(data: Any?)
    fun trackImpression(data: Any?)
    fun trackEvent(data: Any?, eventType: String)

    /** Sends the event of [data] when it names no event type: a tap on it, so a click. */
    fun trackEvent(data: Any?) = trackClick(data)

    /** Sends a tap on [data] (e.g. a section toggled open) with [additionalParams] as extra event variables. */
    fun trackEvent(data: Any?, additionalParams: Map<String, String>) = trackClick(data, additionalParams)

    /** Tracks an api response ([data]) as an [eventType] event; the same as [trackEvent]. */
    fun trackResponse(data: Any?, eventType: String) = trackEvent(data, eventType)

    /** Logs the [eventType] event of [data] (a response, a snippet's data...); the same as [trackEvent]. */
    fun logEvent(data: Any?, eventType: String) = trackEvent(data, eventType)

    /**
     * The same events with [additionalParams] (extra event variables, e.g. "var3" to a position)
     * sent along; by default the event goes without them.
     */
    fun trackEvent(data: Any?, eventType: String, additionalParams: Map<String, Any?>?) = trackEvent(data, eventType)
    /** Sends the [eventType] event of [data] with [additionalParams]; the same as that trackEvent. */
    fun hit(data: Any?, eventType: String, additionalParams: Map<String, Any?>?) =
        trackEvent(data, eventType, additionalParams)
    fun trackClick(data: Any?, additionalParams: Map<String, Any?>?) = trackClick(data)
    fun trackImpression(data: Any?, additionalParams: Map<String, Any?>?) = trackImpression(data)

    /** A click with its event type and extra variables for the app's and CleverTap's events. */
    fun trackClick(data: Any?, eventType: String?, additionalParams: Map<String, Any?>?, cleverTapParams: Map<String, Any?>?) =
        trackClick(data)

    /** Tracks a tap on a button's data; a click. */
    fun trackButton(data: Any?) = trackClick(data)
    fun trackButtonAction(data: Any?) = trackClick(data)
    fun trackButtonClick(data: Any?) = trackClick(data)
    fun trackAction(data: Any?) = trackClick(data)

    /** Tracks a flip of a toggle button ([data]) with its new state in [additionalParams]; a click. */
    fun trackAnalyticsToggle(data: Any?, additionalParams: Map<String, Any?>?) = trackClick(data, additionalParams)

    /** Tracks an event of [eventType] on a snippet's data. */
    fun trackSnippetAction(data: Any?, eventType: String) = trackEvent(data, eventType)

    fun impression(data: Any?) = trackImpression(data)

    /** Tracks a touch on a view's item ([data], a button's data for example); a click. */
    fun logViewItemTouch(data: Any?) = trackClick(data)

    /** Sends the tracking of [data] (an impression), with [additionalParams] as extra event variables. */
    fun trackData(data: Any?, additionalParams: Map<String, Any?>? = null) = trackImpression(data, additionalParams)

    /** Tracks an event of [eventType] on a tag's data, with [additionalParams] as extra event variables. */
    fun trackTagEvent(data: Any?, eventType: String, additionalParams: Map<String, Any?>? = null) =
        trackEvent(data, eventType, additionalParams)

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
