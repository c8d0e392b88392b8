/*
 * Tracking event type; AnalyticsCoreEvent keeps its name and properties, which may be null.
 */
package com.daldelia.blinkitanalytics.events.core

class TrackingEvent(eventName: String, properties: Map<*, *>? = null) : AnalyticsCoreEvent(eventName, properties)
