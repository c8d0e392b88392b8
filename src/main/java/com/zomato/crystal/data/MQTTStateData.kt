package com.zomato.crystal.data

import java.io.Serializable

/**
 * Payload of a state pushed over MQTT, read by Gson through MqttStateDataType and its siblings; the callers read no
 * field of it.
 */
class MQTTStateData : Serializable
