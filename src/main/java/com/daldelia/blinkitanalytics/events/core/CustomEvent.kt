/*
 * Custom event type whose name and properties are stored by AnalyticsCoreEvent unchanged.
 */
package com.daldelia.blinkitanalytics.events.core

class CustomEvent(eventName: String, properties: Map<*, *>? = null) : AnalyticsCoreEvent(eventName, properties)
