/*
 * Checks that home's bar subscribes to the live-update channel named in its answer and refreshes
 * when a message arrives there. A MockWebServer answers the home tabs and the bar, whose first
 * answer names the channel and login and whose later answers carry the new title. A small MQTT
 * 3.1.1 broker on loopback records logins and subscriptions and can publish to subscribers. stop()
 * unsubscribes and resets AerobarManager, whose state is shared across tests.
 */
package com.zomato.mqtt

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.R
import com.application.zomato.activities.Splash
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.testutil.nextAfterSplash
import com.zomato.ui.android.aerobar.AerobarManager
import com.zomato.ui.android.mqtt.MqttSubscriptionManager
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Robolectric
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

/** Live updates: home's aerobar subscribes the channel its answer names, and a message there refreshes the bar. */
@RunWith(RobolectricTestRunner::class)
class LiveUpdateTest {

    /** A tiny MQTT 3.1.1 broker on loopback: accepts CONNECT and SUBSCRIBE, and publishes to subscribers. */
    private class LoopbackBroker : AutoCloseable {
        /**
         * Port 0 picks a free port, with a backlog of 5, bound to loopback only; localPort then
         * goes into the broker URL.
         */
        val server = ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))
        /**
         * Copy-on-write lists because connection threads write them while the test thread and
         * publish read them.
         */
        val subscribers = CopyOnWriteArrayList<Pair<String, OutputStream>>()
        val logins = CopyOnWriteArrayList<String>()

        init {
            // The accept loop and each connection run on daemon threads; closing the socket makes
            // accept throw, which ends the loop.
            thread(isDaemon = true) {
                while (!server.isClosed) {
                    val socket = try { server.accept() } catch (e: Exception) { break }
                    thread(isDaemon = true) { serve(socket) }
                }
            }
        }

        private fun serve(socket: Socket) {
            try {
                val input = DataInputStream(socket.getInputStream())
                val out = socket.getOutputStream()
                while (true) {
                    // The packet type sits in the high nibble of the first byte. The remaining
                    // length follows in 7-bit groups, low group first, while bit 0x80 is set: 0xC1
                    // 0x02 gives 65 + (2 << 7) = 321.
                    val header = input.readUnsignedByte()
                    var length = 0
                    var shift = 0
                    do {
                        val b = input.readUnsignedByte()
                        length = length or ((b and 0x7f) shl shift)
                        shift += 7
                    } while (b and 0x80 != 0)
                    val body = ByteArray(length).also { input.readFully(it) }
                    when (header shr 4) {
                        1 -> { // CONNECT: note the user name, accept
                            // These offsets follow the MQTT 3.1.1 CONNECT header: protocol name
                            // "MQTT" with its 2-byte length in bytes 0 to 5, level at 6, flags at
                            // 7, keep-alive at 8 and 9, payload from 10. They hold only for that
                            // 4-byte name.
                            val flags = body[7].toInt()
                            var i = 10
                            // Lengths are 2-byte big-endian, so the client id is skipped by its
                            // length plus the 2 length bytes.
                            val idLength = ((body[i].toInt() and 0xff) shl 8) or (body[i + 1].toInt() and 0xff)
                            i += 2 + idLength
                            if (flags and 0x04 != 0) { // will topic and message
                                repeat(2) { i += 2 + (((body[i].toInt() and 0xff) shl 8) or (body[i + 1].toInt() and 0xff)) }
                            }
                            // Flag 0x80 marks a user name; it is recorded and the password after
                            // it is left unread.
                            if (flags and 0x80 != 0) {
                                val n = ((body[i].toInt() and 0xff) shl 8) or (body[i + 1].toInt() and 0xff)
                                logins += String(body, i + 2, n)
                            }
                            // Accepts the connection with a return code of zero; writes lock the
                            // stream because publish can write to it from the test thread.
                            synchronized(out) { out.write(byteArrayOf(0x20, 2, 0, 0)); out.flush() }
                        }
                        8 -> { // SUBSCRIBE: grant every topic at QoS 0
                            // Bytes 0 and 1 are the packet id, which the acknowledgement echoes;
                            // only the first topic filter is read and recorded.
                            val n = ((body[2].toInt() and 0xff) shl 8) or (body[3].toInt() and 0xff)
                            val topic = String(body, 4, n)
                            subscribers += topic to out
                            // The acknowledgement carries a remaining length of 3: the echoed id
                            // plus one granted QoS of 0.
                            synchronized(out) { out.write(byteArrayOf(0x90.toByte(), 3, body[0], body[1], 0)); out.flush() }
                        }
                        // Answers each ping with a zero-length reply so the client's keep-alive
                        // succeeds.
                        12 -> synchronized(out) { out.write(byteArrayOf(0xd0.toByte(), 0)); out.flush() } // PINGREQ
                        14 -> { socket.close(); return } // DISCONNECT
                    }
                }
            } catch (e: Exception) {
                // Any read error, including the client closing, ends this connection's thread; its
                // subscriber entries stay in the list.
                socket.close()
            }
        }

        fun publish(topic: String, message: String) {
            val t = topic.toByteArray()
            val m = message.toByteArray()
            // A QoS 0 publish with a single length byte, which holds only totals below 128:
            // "aerobar_updated" (15 bytes) plus "{}" (2) gives 19. The topic length's high byte is
            // 0, so topics must be shorter than 256 bytes.
            val packet = byteArrayOf(0x30, (2 + t.size + m.size).toByte(), 0, t.size.toByte()) + t + m
            // Topics match exactly, with no wildcards.
            subscribers.filter { it.first == topic }.forEach { (_, out) -> synchronized(out) { out.write(packet); out.flush() } }
        }

        override fun close() = server.close()
    }

    private val broker = LoopbackBroker()
    private val server = MockWebServer()
    /**
     * Atomic because the dispatcher counts on the server's threads while the test reads the count.
     */
    private val aerobarCalls = AtomicInteger()

    @Before
    fun start() {
        System.setProperty("app.mqtt.broker_url", "tcp://127.0.0.1:${broker.server.localPort}")
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty()
                return when {
                    path.startsWith("/tabbed/home") -> MockResponse().setBody(HOME)
                    // The first answer names the live-update channel; a later one carries the bar as it is now.
                    path.startsWith("/aerobar") -> MockResponse().setBody(
                        if (aerobarCalls.incrementAndGet() == 1) aerobar("Your order is being prepared") else aerobar("Your order is on the way"))
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        // AerobarManager is a shared singleton, so its subscription, stack, callbacks and fetch
        // flag are reset for later tests.
        MqttSubscriptionManager.getInstance(null).unsubscribe(AerobarManager)
        AerobarManager.aerobarStack.clear()
        AerobarManager.callbacks.clear()
        AerobarManager.isApiCalled = false
        System.clearProperty("app.mqtt.broker_url")
        System.clearProperty("app.api.base_url")
        server.shutdown()
        broker.close()
    }

    /**
     * Unlike a silent poll, this fails with a named message on timeout and does no idle after
     * success.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Collects texts depth-first, skipping hidden or zero-height views and their children; the
     * ViewGroup case comes first, so a container's children are searched before any TextView
     * check.
     */
    private fun shownTexts(v: View): List<String> = when {
        !v.isShown || v.height == 0 -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { shownTexts(v.getChildAt(it)) }
        v is TextView -> listOf(v.text.toString())
        else -> emptyList()
    }

    @Test
    fun anAerobarUpdateOnItsChannelRefreshesTheBarOnHome() {
        // Reset before home is built so the bar is fetched again and registers a fresh callback.
        AerobarManager.callbacks.clear()
        AerobarManager.isApiCalled = false
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextAfterSplash(splash)).setup().get()
        val aerobar = home.findViewById<ViewGroup>(R.id.viewpager_aerobar)
        waitFor("the first bar") { "Your order is being prepared" in shownTexts(aerobar) }

        // The aerobar's answer subscribed its channel, logging in with the answer's credentials.
        waitFor("subscription") { broker.subscribers.any { it.first == "aerobar_updated" } }
        // Exactly one connection logged in, using the user name from the bar's answer.
        assertEquals(listOf("user_7"), broker.logins)

        // The server says the bar changed: home fetches it again and shows it.
        broker.publish("aerobar_updated", "{}")
        // A published message carries no bar data, so the new title can come only from a second
        // fetch.
        waitFor("the refreshed bar") { "Your order is on the way" in shownTexts(aerobar) }
        // Two calls: the first load and the one refresh the message triggered.
        assertEquals(2, aerobarCalls.get())
    }

    private companion object {
        /**
         * Two tabs, each with one subtab, give home enough structure to start up.
         */
        val HOME = """
            {"tabs": [
              {"id": "home", "track_id": "home", "title": {"text": "Delivery"},
               "subtabs": [{"page_type": "PAGE_ORDER", "extra_data": {"track_id": "order"}}]},
              {"id": "goout", "track_id": "goout", "title": {"text": "Dining"},
               "subtabs": [{"page_type": "PAGE_DINE_OUT", "extra_data": {"track_id": "dineout"}}]}
            ]}
        """.trimIndent()

        /**
         * Besides the bar item, the answer's subscriber_channel names the topic to subscribe and
         * the client login that the broker records.
         */
        fun aerobar(title: String) = """
            {"server_timestamp": 1700000000,
             "aerobars": [{"max_to_show": 1, "items": [
               {"id": "order_71", "title": "$title", "subtitle": "Arriving in 12 mins", "deeplink": "zomato://order/71"}]}],
             "subscriber_channel": {"name": ["aerobar_updated"], "qos": 0, "time": 0,
               "client": {"username": "user_7", "password": "secret", "keepalive": 60}}}
        """.trimIndent()
    }
}
