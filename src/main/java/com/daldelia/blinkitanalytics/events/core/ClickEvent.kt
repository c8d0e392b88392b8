/*
 * Click event type; name and optional properties pass straight to AnalyticsCoreEvent, properties
 * defaulting to null.
 */
package com.daldelia.blinkitanalytics.events.core

class ClickEvent(eventName: String, properties: Map<*, *>? = null) : AnalyticsCoreEvent(eventName, properties)
