package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.GsonBuilder
import com.zomato.chatsdk.chatcorekit.network.response.CallbackSession
import com.zomato.chatsdk.chatcorekit.network.response.MqttMessageData
import com.zomato.chatsdk.chatcorekit.network.response.MqttTypingEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MqttMessageJsonDeserializerTest {

    /** A message pushed on the chat's MQTT channel, read as the chat window reads it. */
    private fun push(json: String): MqttMessageData =
        GsonBuilder().registerTypeAdapter(MqttMessageData::class.java, MqttMessageJsonDeserializer()).create()
            .fromJson(json, MqttMessageData::class.java)

    @Test
    fun eachPushGetsTheDataShapeOfItsTypeAndUnknownOnesKeepOnlyTheirType() {
        val typing = push("{\"type\":\"typingEvents\",\"data\":{\"type\":\"start\",\"clientId\":7,\"userId\":\"agent-1\",\"name\":\"Asha\"}}")
        assertEquals("typingEvents", typing.type)
        assertEquals(MqttTypingEvent("start", 7, "agent-1", "Asha"), typing.data)

        // The callback screen's channel has its own group of types.
        val callback = push("{\"type\":\"callbackSession\",\"data\":{\"callback_status\":\"connected\"}}")
        assertEquals("connected", (callback.data as CallbackSession).callbackStatus)

        // A type this app does not know, or none at all: the push arrives without data.
        val unknown = push("{\"type\":\"reaction\",\"data\":{\"emoji\":\"+1\"}}")
        assertEquals("reaction", unknown.type)
        assertNull(unknown.data)
        assertEquals(MqttMessageData(null, null), push("{\"data\":{\"type\":\"start\"}}"))
        // A known type without data has nothing to show.
        assertEquals(MqttMessageData("typingEvents", null), push("{\"type\":\"typingEvents\"}"))
    }
}
