package com.zomato.chatsdk.utils.helpers;

import java.io.Serializable;

/**
 * One MQTT topic of a chat and the quality of service to subscribe to it with. Passed between
 * screens in arguments, so it is serializable.
 */
public class MqttTopicConfig implements Serializable {
    private final String topic;
    private final Integer qos;

    public MqttTopicConfig(String topic, Integer qos) {
        this.topic = topic;
        this.qos = qos;
    }

    public String getTopic() { return topic; }
    public Integer getQos() { return qos; }
}
