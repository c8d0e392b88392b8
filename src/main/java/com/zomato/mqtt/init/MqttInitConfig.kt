package com.zomato.mqtt.init

/** The host's settings for the MQTT kit: the analytics sink that client events are reported to. */
interface MqttInitConfig : AnalyticsTracker
