/*
 * An analytics event kind: its name and properties go unchanged to AnalyticsCoreEvent.
 */
package com.daldelia.blinkitanalytics.events.core

class AnalyticsEvent(eventName: String, properties: Map<*, *>? = null) : AnalyticsCoreEvent(eventName, properties)
