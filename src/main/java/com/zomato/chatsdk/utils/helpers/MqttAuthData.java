package com.zomato.chatsdk.utils.helpers;

import java.io.Serializable;

/**
 * Credentials for the MQTT connection of a chat: user name, password, and the keep-alive
 * interval in seconds.
 */
public class MqttAuthData implements Serializable {
    private final String mqttUserName;
    private final String mqttPassword;
    private final Integer keepAliveTime;

    public MqttAuthData(String mqttUserName, String mqttPassword, Integer keepAliveTime) {
        this.mqttUserName = mqttUserName;
        this.mqttPassword = mqttPassword;
        this.keepAliveTime = keepAliveTime;
    }

    public String getMqttUserName() { return mqttUserName; }
    public String getMqttPassword() { return mqttPassword; }
    public Integer getKeepAliveTime() { return keepAliveTime; }
}
