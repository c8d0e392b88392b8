package com.daldelia.blinkitanalytics.events.core

/**
 * One analytics event: its name and the properties sent with it.
 */
open class AnalyticsCoreEvent(val eventName: String, val properties: Map<*, *>? = null)
