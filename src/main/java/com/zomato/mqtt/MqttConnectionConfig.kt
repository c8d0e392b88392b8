package com.zomato.mqtt

/** Connection settings an [MqttConfig] may give; the client falls back to its own when there are none. */
interface MqttConnectionConfig
