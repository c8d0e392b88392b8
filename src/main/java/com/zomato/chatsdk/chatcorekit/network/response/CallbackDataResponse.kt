package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What the callback screen loads on opening: the conversation the callback belongs to, its chat
 * session, the current callback state, and the MQTT channel (with the credentials to join it) on
 * which later states arrive. Without a channel the screen polls for the state.
 */
data class CallbackDataResponse(
    @SerializedName("conversation_id")
    @Expose
    val conversationId: String? = null,
    @SerializedName("session")
    @Expose
    val session: ChatSessionPubSubChannel? = null,
    @SerializedName("callback_session")
    @Expose
    val callbackSession: CallbackSession? = null,
    @SerializedName("pubsub_info")
    @Expose
    val pubsubInfo: PubSubInfo? = null,
    @SerializedName("mqtt_auth_data")
    @Expose
    val mqttAuthData: MqttAuth? = null,
    @SerializedName("polling_interval")
    @Expose
    val pollingInterval: Long? = null
) : Serializable {

    /** One MQTT topic and its quality of service. */
    data class PubSubInfo(
        @SerializedName("topic")
        @Expose
        val topic: String? = null,
        @SerializedName("qos")
        @Expose
        val qos: Int? = null
    ) : Serializable

    /** Credentials of the MQTT connection; keep-alive in seconds. */
    data class MqttAuth(
        @SerializedName("username")
        @Expose
        val username: String? = null,
        @SerializedName("password")
        @Expose
        val password: String? = null,
        @SerializedName("keep_alive")
        @Expose
        val keepAlive: Int? = null
    ) : Serializable
}
