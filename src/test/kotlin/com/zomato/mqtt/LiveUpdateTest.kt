package com.zomato.mqtt

import android.os.Looper
import com.zomato.crystal.util.mqtt.MqttClientProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/** Live updates: the app's MQTT client connects to the broker, subscribes, and hands each message to its subscriber. */
@RunWith(RobolectricTestRunner::class)
class LiveUpdateTest {

    /** A tiny MQTT 3.1.1 broker on loopback: accepts CONNECT and SUBSCRIBE, and publishes to subscribers. */
    private class LoopbackBroker : AutoCloseable {
        val server = ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))
        val subscribers = CopyOnWriteArrayList<Pair<String, OutputStream>>()
        val logins = CopyOnWriteArrayList<String>()

        init {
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
                            val flags = body[7].toInt()
                            var i = 10
                            val idLength = ((body[i].toInt() and 0xff) shl 8) or (body[i + 1].toInt() and 0xff)
                            i += 2 + idLength
                            if (flags and 0x04 != 0) { // will topic and message
                                repeat(2) { i += 2 + (((body[i].toInt() and 0xff) shl 8) or (body[i + 1].toInt() and 0xff)) }
                            }
                            if (flags and 0x80 != 0) {
                                val n = ((body[i].toInt() and 0xff) shl 8) or (body[i + 1].toInt() and 0xff)
                                logins += String(body, i + 2, n)
                            }
                            synchronized(out) { out.write(byteArrayOf(0x20, 2, 0, 0)); out.flush() }
                        }
                        8 -> { // SUBSCRIBE: grant every topic at QoS 0
                            val n = ((body[2].toInt() and 0xff) shl 8) or (body[3].toInt() and 0xff)
                            val topic = String(body, 4, n)
                            subscribers += topic to out
                            synchronized(out) { out.write(byteArrayOf(0x90.toByte(), 3, body[0], body[1], 0)); out.flush() }
                        }
                        12 -> synchronized(out) { out.write(byteArrayOf(0xd0.toByte(), 0)); out.flush() } // PINGREQ
                        14 -> { socket.close(); return } // DISCONNECT
                    }
                }
            } catch (e: Exception) {
                socket.close()
            }
        }

        fun publish(topic: String, message: String) {
            val t = topic.toByteArray()
            val m = message.toByteArray()
            val packet = byteArrayOf(0x30, (2 + t.size + m.size).toByte(), 0, t.size.toByte()) + t + m
            subscribers.filter { it.first == topic }.forEach { (_, out) -> synchronized(out) { out.write(packet); out.flush() } }
        }

        override fun close() = server.close()
    }

    private val broker = LoopbackBroker()

    @Before
    fun start() {
        System.setProperty("app.mqtt.broker_url", "tcp://127.0.0.1:${broker.server.localPort}")
        MqttClientProvider.instance = null
    }

    @After
    fun stop() {
        MqttClientProvider.instance?.clearClient("test")
        MqttClientProvider.instance = null
        System.clearProperty("app.mqtt.broker_url")
        broker.close()
    }

    private fun waitFor(what: String, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun anOrdersLiveUpdateReachesItsSubscriberAndOnlyIts() {
        val received = CopyOnWriteArrayList<Pair<String?, String?>>()
        val subscriber = object : MqttCallback {
            override fun onMessage(topic: String?, message: String?) {
                assertTrue(Looper.myLooper() == Looper.getMainLooper())
                received += topic to message
            }
        }
        // The order tracking kit's client, as the app sets it up at start.
        val client = MqttClientProvider.getClient(RuntimeEnvironment.getApplication())
        client.subscribe(listOf(MqttSubscription("order/42", 0)), subscriber, MqttConnectionOptions("rider-app", "secret", 60), null, null)

        waitFor("subscription") { client.isTopicSubscribed(subscriber, "order/42") }
        assertEquals(listOf("rider-app"), broker.logins)

        broker.publish("order/7", """{"status":"other order"}""")
        broker.publish("order/42", """{"status":"out_for_delivery"}""")
        waitFor("live update") { received.isNotEmpty() }
        assertEquals(listOf("order/42" to """{"status":"out_for_delivery"}"""), received)

        // Dropping the last subscriber disconnects from the broker.
        client.unsubscribe(subscriber)
        waitFor("disconnect") { !client.isConnected() }
    }
}
