/*
 * Parses action JSON through ChatSdk.gson and checks that the type field picks the class of the
 * content object. toast gives ToastActionContent and deeplink gives DeeplinkActionContent, while
 * location and text_message both give SendPillMessageActionContent. "normal", an unknown type and
 * a missing type all come back with null content, and a missing type also leaves type null. The
 * whole-object comparisons rely on equals of ChatBaseAction and the content classes.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatcorekit.network.response.DeeplinkActionContent
import com.zomato.chatsdk.chatcorekit.network.response.SendPillMessageActionContent
import com.zomato.chatsdk.chatcorekit.network.response.ToastActionContent
import com.zomato.chatsdk.init.ChatSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatActionJsonDeserializerTest {

    /** A bubble's or pill's action, read with the chat's Gson. */
    private fun action(json: String): ChatBaseAction = ChatSdk.gson.fromJson(json, ChatBaseAction::class.java)

    @Test
    fun eachActionGetsTheContentOfItsTypeAndUnknownOnesNone() {
        val toast = action("{\"type\":\"toast\",\"content\":{\"labels\":[{\"text\":\"Copied\"}]}}")
        // labels!! fails the test if the labels list was not read; index 0 is the only label
        // given.
        assertEquals("Copied", (toast.content as ToastActionContent).labels!![0].text)
        assertEquals("zomato://cart", (action("{\"type\":\"deeplink\",\"content\":{\"url\":\"zomato://cart\"}}").content as DeeplinkActionContent).url)

        // Pills that send a message share one content; only the type tells them apart.
        val location = action("{\"type\":\"location\",\"content\":{\"inputText\":\"Share location\",\"pillId\":3}}")
        val text = action("{\"type\":\"text_message\",\"content\":{\"inputText\":\"Where is my order?\",\"pillId\":4}}")
        // Pairing type with content checks both in one assertion, since the content alone cannot
        // tell a location pill from a text pill.
        assertEquals("location" to SendPillMessageActionContent("Share location", 3), location.type to location.content)
        assertEquals("text_message" to SendPillMessageActionContent("Where is my order?", 4), text.type to text.content)

        // "normal" and types this app does not know carry no content.
        assertEquals(ChatBaseAction("normal", null), action("{\"type\":\"normal\",\"content\":{\"url\":\"x\"}}"))
        assertEquals(ChatBaseAction("hologram", null), action("{\"type\":\"hologram\",\"content\":{\"url\":\"x\"}}"))
        // With no type field, type is null; only that field is checked here.
        assertNull(action("{\"content\":{}}").type)
    }
}
