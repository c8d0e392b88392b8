package com.zomato.mqtt

/** The credentials and keep-alive interval (seconds) that the broker connection uses. */
data class MqttConnectionOptions(
    val username: String,
    val password: String,
    val keepAliveInterval: Int
)
