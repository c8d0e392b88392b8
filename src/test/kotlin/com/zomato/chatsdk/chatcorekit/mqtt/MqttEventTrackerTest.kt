/*
 * Calls MqttEventTracker's callbacks directly in a fixed order and records what two EventBus
 * subscribers see: one on the connection-status key and one on the tracker's general event key.
 * The expected list puts each callback's event before any status change it causes, so it fixes
 * both which callbacks post and the order of the posts. Observers are added before and removed
 * after each test because the bus is shared.
 */
package com.zomato.chatsdk.chatcorekit.mqtt

import androidx.lifecycle.Observer
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chat SDK's MQTT client reports to this tracker; the chat screens follow the connection through the bus. */
@RunWith(RobolectricTestRunner::class)
class MqttEventTrackerTest {

    private val seen = mutableListOf<String>()
    private val status = Observer<CommonsEvent> { seen += "status=${it.data}" }
    /**
     * Records only the event's class name; the !! makes an event with null data fail the test.
     */
    private val events = Observer<CommonsEvent> { seen += it.data!!.javaClass.simpleName }

    @Before
    fun subscribe() {
        EventBus.subscribe(MqttEventTracker.SocketEvents.SOCKET_CONNECTION_STATUS, status)
        EventBus.subscribe(MqttEventTracker.EventKeyProvider, events)
    }

    @After
    fun unsubscribe() {
        EventBus.unsubscribe(MqttEventTracker.SocketEvents.SOCKET_CONNECTION_STATUS, status)
        EventBus.unsubscribe(MqttEventTracker.EventKeyProvider, events)
    }

    @Test
    fun connectionChangesReachTheChatScreensAsEventsAndStatus() {
        MqttEventTracker.onConnectSuccess(true)
        MqttEventTracker.onMessageReceived("m1", "chat/42", 1_700_000_000L, false, 7)
        MqttEventTracker.onMessageDelivered("chat/42", 1_700_000_001L) // acknowledgements are dropped
        MqttEventTracker.onConnectFailure(RuntimeException("broker down"), 3, 2, "timeout")
        MqttEventTracker.onDisconnectSuccess()
        MqttEventTracker.onDisconnect(null) // asked to go down: no status change yet

        // Six calls give eight entries. Connect posts Connected and then status true, and a
        // delivery acknowledgement posts nothing. Connect failure and disconnect each post their
        // event and then status false. A disconnect request posts only DisconnectRequested.
        assertEquals(listOf(
            "Connected", "status=true", "MessageReceived", "ConnectFailed", "status=false",
            "Disconnected", "status=false", "DisconnectRequested"
        ), seen)
    }
}
