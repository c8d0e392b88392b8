package com.zomato.mqtt

/**
 * The message the broker publishes on [topic] for this client when it drops off (its last will), so that
 * others can see it is no longer present.
 */
data class PresenceMessage(
    val topic: String,
    val message: String?,
    val qos: Int,
    val retained: Boolean
)
