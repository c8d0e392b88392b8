package com.zomato.mqtt

/** The kind of request a caller made of [ZMqttClient], as reported to its listeners. */
enum class ExternalRequestType {
    SUBSCRIBE,
    DIFFSUBSCRIBE,
    UNSUBSCRIBE,
    PUBLISH
}
