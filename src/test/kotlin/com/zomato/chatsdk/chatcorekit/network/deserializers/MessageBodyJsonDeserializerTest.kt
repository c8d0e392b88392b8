/*
 * Builds a Gson with MessageBodyJsonDeserializer registered for MessageBody and checks how one
 * chat message is read. The data object inside content takes the class chosen by contentType. The
 * top-level ids, timestamp, sender and delivery status are read alongside it. An unknown
 * contentType yields UnSupportedBubbleType carrying the data's text. A content version of 2 keeps
 * the version and the message's own fields but leaves data null.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.GsonBuilder
import com.zomato.chatsdk.chatcorekit.network.response.MessageBody
import com.zomato.chatsdk.chatcorekit.network.response.TextMessageData
import com.zomato.chatsdk.chatcorekit.network.response.UnSupportedBubbleType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageBodyJsonDeserializerTest {

    /**
     * Only this adapter is registered, so results do not depend on any other Gson set up in the
     * SDK.
     */
    private val gson = GsonBuilder().registerTypeAdapter(MessageBody::class.java, MessageBodyJsonDeserializer()).create()

    private fun parse(json: String): MessageBody = gson.fromJson(json, MessageBody::class.java)

    @Test
    fun aChatMessageGetsTheContentShapeOfItsTypeAndUnknownTypesStillShow() {
        val text = parse(
            "{\"messageId\":\"m1\",\"internalMessageId\":\"i1\",\"contentType\":\"text_message\"," +
                "\"timestamp\":1700000000,\"senderInfo\":{\"userId\":\"agent-7\",\"name\":\"Asha\"}," +
                "\"deliveryStatus\":\"awaiting\",\"content\":{\"version\":1,\"data\":{\"text\":\"Hi there\"}}}"
        )
        assertEquals(TextMessageData("Hi there"), text.content?.data)
        assertEquals("m1" to "i1", text.messageId to text.internalMessageId)
        // The JSON key is timestamp while the property is timeStamp; the value still arrives, as a
        // Long.
        assertEquals(1700000000L, text.timeStamp)
        assertEquals("Asha", text.senderInfo?.name)
        assertEquals("awaiting", text.deliveryStatus)

        // A content type this app does not know becomes an unsupported bubble, not a lost message.
        val unknown = parse("{\"contentType\":\"hologram\",\"content\":{\"version\":1,\"data\":{\"text\":\"Update the app\"}}}")
        // The unknown bubble keeps the text from data, so the message still has something to
        // display.
        assertEquals(UnSupportedBubbleType("Update the app"), unknown.content?.data)
    }

    @Test
    fun aNewerContentVersionKeepsTheMessageWithoutContent() {
        val later = parse("{\"messageId\":\"m2\",\"contentType\":\"text_message\",\"isReadByAll\":true," +
            "\"content\":{\"version\":2,\"data\":{\"text\":\"new format\"}}}")
        assertEquals(2, later.content?.version)
        // Version 2 with a readable text still gives null data, while the version 1 content in the
        // other test is read.
        assertNull(later.content?.data)
        assertEquals("m2", later.messageId)
        assertEquals(true, later.isReadByAll)
    }
}
