package com.zomato.chatsdk.chatcorekit.utils

import android.util.Log
import com.zomato.chatsdk.chatcorekit.mqtt.MqttClientManager
import com.zomato.chatsdk.chatcorekit.mqtt.MqttInitData
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.commons.helpers.SharedPrefsHelper
import org.json.JSONObject

/**
 * Process-wide state of the chat core: the signed-in chat user (kept in preferences by the token
 * calls), the current conversation and session, and the MQTT connection flags.
 */
object ChatCoreHolder {
    private const val TAG = "ChatCoreHolder"
    private const val PREF_CLIENT_ID = "chat_sdk_client_id"
    private const val PREF_USER_ID = "chat_sdk_user_id"

    @JvmStatic
    var chatCoreData: ChatCoreData? = null

    private var payloadToken: String? = null
    private var activeConversationId: String? = null
    private var screenVisible = false
    private var mqttConnected = false
    private var connectionState = false

    /** Presence topic and the like; null until the host supplies them, which turns presence off. */
    @JvmStatic
    var mqttInitData: MqttInitData? = null

    /**
     * The gold membership data the host hands over for the rating and feedback screens; null
     * when the user has none. The chat core only carries it.
     */
    @JvmStatic
    var goldData: Any? = null

    private val config = ChatCoreConfig()
    private val callback = ChatCoreCallback()

    /**
     * The chat user as stored by the token calls. The MQTT client id joins client and user ids, so
     * a change of user gets a new MQTT client.
     */
    class ChatCoreConfig {
        var mqttServerUri: String = ""

        val mqttClientId: String
            get() = "${getClientId()}_${getUserId()}"

        fun getClientId(): Int = SharedPrefsHelper.getInt(PREF_CLIENT_ID, -1)

        fun getUserId(): String = SharedPrefsHelper.getString(PREF_USER_ID, "")
    }

    /**
     * Facts the tracking code asks of the host: ids, app version, and where to report failures.
     */
    class ChatCoreCallback {
        fun getClientId(): Int = config.getClientId()

        fun getUserId(): String = config.getUserId()

        fun getAppVersion(): String {
            val app = ChatSdk.getApplication()
            return try {
                app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
            } catch (e: Exception) {
                ""
            }
        }

        fun reportException(throwable: Throwable) {
            Log.e(TAG, "chat sdk error", throwable)
        }

        fun logError(throwable: Throwable) = reportException(throwable)

        /** A chat screen's lifecycle step (started, stopped, ...), as a debug log line. */
        fun onUiEvent(screenName: String, uiType: String, uiEventType: String) {
            Log.d(TAG, "$screenName ($uiType): $uiEventType")
        }
    }

    @JvmStatic
    fun getInstance(): ChatCoreCallback = callback

    @JvmStatic
    fun getConfig(): ChatCoreConfig = config

    @JvmStatic
    fun getMqttData(): ChatCoreConfig = config

    @JvmStatic
    fun getCallback(): ChatCoreCallback = callback

    @JvmStatic
    fun getUserId(): String = config.getUserId()

    @JvmStatic
    fun getCurrentUserId(): String = config.getUserId()

    @JvmStatic
    fun setConversationId(conversationId: String?) {
        val data = chatCoreData ?: ChatCoreData().also { chatCoreData = it }
        data.setConversationId(conversationId)
    }

    @JvmStatic
    fun setActiveConversationId(conversationId: String?) {
        activeConversationId = conversationId
    }

    @JvmStatic
    fun setPayloadToken(token: String?) {
        payloadToken = token
    }

    @JvmStatic
    fun setScreenVisible(visible: Boolean) {
        screenVisible = visible
    }

    @JvmStatic
    fun setMqttConnected(connected: Boolean) {
        mqttConnected = connected
    }

    @JvmStatic
    fun setConnectionState(connected: Boolean) {
        connectionState = connected
    }

    /**
     * The presence payload of this client: its ids and status 1 while online, 0 when not (the
     * status values of a participant's presence). With false it is the broker's last-will
     * message, published when the client drops off.
     */
    @JvmStatic
    fun getClientKey(isOnline: Boolean): String {
        val payload = JSONObject()
        payload.put("userId", config.getUserId())
        payload.put("clientId", config.getClientId())
        payload.put("status", if (isOnline) 1 else 0)
        return payload.toString()
    }

    /**
     * MQTT is used only when a server address is configured.
     */
    @JvmStatic
    fun isMqttEnabled(): Boolean = config.mqttServerUri.isNotEmpty()

    /** True when the chat MQTT client has [topic] subscribed for [subscriber]. */
    @JvmStatic
    fun isTopicSubscribed(subscriber: com.zomato.mqtt.MqttCallback, topic: String?): Boolean =
        MqttClientManager.client?.isTopicSubscribed(subscriber, topic) == true
}
