/*
 * Records named analytics events, with or without string properties, and logs exceptions.
 */
package com.zomato.mqtt.init

import java.util.HashMap

interface AnalyticsTracker {
    fun trackEvent(eventName: String)

    fun trackEventWithProperties(eventName: String, properties: HashMap<String, String>)

    fun logException(throwable: Throwable?)
}
