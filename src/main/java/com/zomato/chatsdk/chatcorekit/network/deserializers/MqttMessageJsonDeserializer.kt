/*
 * Decodes a message received over MQTT into MqttMessageData by reading its type string and
 * decoding the data member into the class matched to that type. The matched types cover
 * typingEvents, message, event, actions, session, updateMessage, lastSeenEvent and
 * blueTickMessages, plus three callback payloads. The type is kept on the result, and unknown
 * types are reported and given null data.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.library.zomato.ordering.utils.OrderingUtils2
import com.zomato.chatsdk.chatcorekit.network.response.MqttMessageData
import payments.zomato.upibind.sushi.data.ChatEventTracker
import java.lang.reflect.Type

class MqttMessageJsonDeserializer : JsonDeserializer<MqttMessageData> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): MqttMessageData? {
        // Gson's asJsonObject throws when the payload is not a JSON object.
        val jsonObject = json?.asJsonObject

        val type = OrderingUtils2.parseJsonMember(jsonObject, "type", String::class.java) as String?

        val dataContent: JsonElement? = jsonObject?.get("data")

        // Type strings here are camel case and matched exactly, e.g. typingEvents matches but
        // typing_events falls through to the else branch.
        val messageData: Any? =
            when (type) {
                "typingEvents" -> OrderingUtils2.parseJsonElement(dataContent, TypingEventsTypeToken().type)
                "message" -> OrderingUtils2.parseJsonElement(dataContent, MessageMqttTypeToken().type)
                "event" -> OrderingUtils2.parseJsonElement(dataContent, EventMqttTypeToken().type)
                "actions" -> OrderingUtils2.parseJsonElement(dataContent, ActionsMqttTypeToken().type)
                "session" -> OrderingUtils2.parseJsonElement(dataContent, SessionTypeToken().type)
                "updateMessage" -> OrderingUtils2.parseJsonElement(dataContent, UpdateMessageTypeToken().type)
                "lastSeenEvent" -> OrderingUtils2.parseJsonElement(dataContent, LastSeenEventTypeToken().type)
                "blueTickMessages" ->
                    OrderingUtils2.parseJsonElement(dataContent, BlueTickMessagesTypeToken().type)

                ///// callbacks
                "callbackAgainButton" ->
                    OrderingUtils2.parseJsonElement(dataContent, CallbackAgainButtonTypeToken().type)
                "callbackUnreadMessage" ->
                    OrderingUtils2.parseJsonElement(dataContent, CallbackUnreadMessageTypeToken().type)
                "callbackSession" ->
                    OrderingUtils2.parseJsonElement(dataContent, CallbackSessionTypeToken().type)

                else -> {
                    // The raw type text is sent, and a null type is sent as the string null.
                    ChatEventTracker.trackEventWithMetadata(
                        "UNSUPPORTED_MQTT_MESSAGE",
                        hashMapOf("type" to type.toString()),
                    )
                    null
                }
            }
        // A MqttMessageData is returned even for unsupported types, with messageData null and type
        // unchanged, e.g. type "ping" gives messageData null and type ping.
        return MqttMessageData(messageData = messageData, type = type)
    }
}
