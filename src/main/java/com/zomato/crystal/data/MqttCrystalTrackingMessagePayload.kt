package com.zomato.crystal.data

/**
 * One tracking message received over MQTT for the order [tabId]: the raw [message] as it came on
 * [topic]. The page's view model processes it off the main thread.
 */
data class MqttCrystalTrackingMessagePayload(
    val message: String,
    val topic: String?,
    val tabId: String?
)
