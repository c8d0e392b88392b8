package com.zomato.mqtt

/** One topic to subscribe to, with its quality of service and the time the server gave for it. */
data class MqttSubscription(
    val topic: String,
    val qos: Int,
    val time: Long = 0L
)
