package com.daldelia.blinkitanalytics

import com.daldelia.analyticsnotifier.AnalyticsEventStore

import android.util.Log
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitializer
import com.daldelia.blinkitanalytics.events.core.AnalyticsCoreEvent
import com.daldelia.blinkitanalytics.screen.pageattributes.PageAttributesModel

/**
 * Entry point for sending analytics events. No analytics backend is bundled: events are written to
 * the log and kept for the on-device event list, and any failure goes to the initializer's exception logger.
 */
object AnalyticsManager {

    private const val TAG = "AnalyticsManager"

    @JvmStatic
    val instance: AnalyticsManager
        get() = this

    @JvmStatic
    fun trackEvent(event: AnalyticsCoreEvent) {
        try {
            Log.d(TAG, "${event.eventName} ${event.properties ?: emptyMap<Any, Any>()}")
            AnalyticsEventStore.record(event.eventName, event.properties)
        } catch (e: Exception) {
            AnalyticsInitializer.exceptionLogger?.logAndPrintException(e)
        }
    }

    @JvmStatic
    fun track(event: AnalyticsCoreEvent) = trackEvent(event)

    /**
     * Sends a map whose "event_name" entry names the event; a map without a String name is dropped.
     */
    @JvmStatic
    fun trackEvent(eventMap: Map<*, *>) {
        val name = eventMap["event_name"] as? String ?: return
        trackEvent(AnalyticsCoreEvent(name, eventMap))
    }

    /**
     * Records a page visit: the page id, the page meta fields and where the page was opened from.
     */
    @JvmStatic
    fun trackPageVisit(model: PageAttributesModel) {
        val meta = model.pageMeta
        val properties = HashMap<String, Any?>(meta.customData)
        properties["page_id"] = model.pageId
        properties["page_name"] = meta.name
        properties["page_title"] = meta.title
        properties["server_page_id"] = meta.pageId
        properties["revision_id"] = meta.revisionId
        properties["variation_id"] = meta.variationId
        properties["layout_id"] = meta.layoutId
        properties["page_source"] = model.pageSource
        trackEvent(AnalyticsCoreEvent("Page Visit", properties))
    }
}
