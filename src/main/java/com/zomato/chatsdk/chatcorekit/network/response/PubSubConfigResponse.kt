package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The user's MQTT access: the credentials to connect with and the user's own topic, on which
 * events for all of the user's chats arrive.
 */
class PubSubConfigResponse(
    @SerializedName("mqtt_auth_data")
    @Expose
    private val mqttAuthData: CallbackDataResponse.MqttAuth? = null,
    @SerializedName("pubsub_info")
    @Expose
    private val pubsubInfo: CallbackDataResponse.PubSubInfo? = null
) : Serializable {
    fun getMqttAuthData(): CallbackDataResponse.MqttAuth? = mqttAuthData

    fun getPubsubInfo(): CallbackDataResponse.PubSubInfo? = pubsubInfo
}
