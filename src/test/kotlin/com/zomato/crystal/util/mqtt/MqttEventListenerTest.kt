/*
 * Installs a recording OrderTrackingCommunicator on OrderTrackingSDK, subscribes to
 * MqttEventListener.EventKey, and feeds one listener four MQTT callbacks. Each callback is logged
 * through the host's logEvent with category mqtt, string values under var1 to var6, and common_lib
 * crystal. The session id in those logs is the one the host returned when the listener was built.
 * Three of the callbacks also post their event name on the bus, while the connection-status change
 * is only logged. The communicator and subscription are global, so both are undone after the test.
 */
package com.zomato.crystal.util.mqtt

import androidx.lifecycle.Observer
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.crystal.data.OfflineData
import com.zomato.crystal.init.OrderTrackingCacheManager
import com.zomato.crystal.init.OrderTrackingCommunicator
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.crystal.init.RiderPingTracker
import com.zomato.mqtt.ExternalRequestType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MqttEventListenerTest {

    /** The host app's side of order tracking, recording what it is asked to log. */
    private class Host : OrderTrackingCommunicator {
        /**
         * Mutable so the test can change the session after the listener is built.
         */
        var session = "s-1"
        val logged = mutableListOf<Pair<String, Map<String, Any>>>()
        override fun getSessionId() = session
        override fun getAccessToken() = "token"
        override fun logEvent(eventName: String, properties: Map<String, Any>) { logged += eventName to properties }
        /**
         * No offline data is built, and cacheManager and pingTracker below do nothing, since only
         * logging is checked.
         */
        override fun buildOfflineData(offlineData: OfflineData): String? = null
        override val cacheManager = object : OrderTrackingCacheManager {
            override fun save(subtitle: String?, orderId: String, offlineData: String?, imageUrl: String?) = Unit
        }
        override val pingTracker = object : RiderPingTracker {
            override fun trackPing(pingId: String, state: String, latitude: Double, longitude: Double, extras: Map<String, String>?) = Unit
        }
    }

    private val onBus = mutableListOf<Any?>()
    private val busObserver = Observer<CommonsEvent> { onBus += it.data }

    @After
    fun reset() {
        EventBus.unsubscribe(MqttEventListener.EventKey, busObserver)
        OrderTrackingSDK.orderTrackingCommunicator = null
    }

    @Test
    fun trackingMqttEventsAreLoggedWithTheStartSessionAndPostedOnTheBus() {
        val host = Host()
        OrderTrackingSDK.orderTrackingCommunicator = host
        EventBus.subscribe(MqttEventListener.EventKey, busObserver)
        val listener = MqttEventListener()
        // Changed after construction, yet the logs below still say s-1, so the session was taken
        // when the listener was built.
        host.session = "s-2"

        listener.onMessageReceived("msg-1", "order/42", 1000L, true, 1500L)
        listener.onRequestReceived(ExternalRequestType.DIFFSUBSCRIBE, "order/42")
        listener.onBeforeConnectionStatusChanged(false, true)
        listener.onDisconnectFail(null, null)

        val (name, props) = host.logged[0]
        assertEquals("message_received", name)
        // Every value is a string: true becomes "1", the numbers are written in decimal, var5
        // holds the session and var6 the last argument.
        assertEquals(mapOf("category" to "mqtt", "var1" to "msg-1", "var2" to "order/42", "var3" to "1", "var4" to "1000",
            "var5" to "s-1", "var6" to "1500", "common_lib" to "crystal"), props)
        // The request type is logged in lower case.
        assertEquals("diffsubscribe", host.logged[1].second["var1"])
        // The status change is logged as old value, arrow, new value.
        assertEquals("false -> true", host.logged[2].second["var1"])
        // With two null arguments, var1 to var3 are empty strings and var4 holds the session id.
        assertEquals(listOf("", "", "", "s-1"), (1..4).map { host.logged[3].second["var$it"] })
        // The status change is only logged; the other three also reach the bus.
        assertEquals(listOf("message_received", "request_received", "on_disconnect_fail"), onBus)
    }
}
