package com.zomato.notifications

import com.zomato.commons.helpers.SharedPrefsHelper
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.URLDecoder
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/** The device's push token (from the push service) is registered with the server by the app's token sync. */
@RunWith(RobolectricTestRunner::class)
class PushRegistrationTest {

    private val server = MockWebServer()

    @Before
    fun start() {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /** The sync as the periodic sync worker runs it, off the main thread. */
    private fun syncNow(): Boolean {
        var result = false
        thread { result = FcmTokenSyncTask.runPeriodicTask("periodic") }.join(10_000)
        return result
    }

    @Test
    fun theTokenOfThePushServiceIsRegisteredOnce() {
        server.enqueue(MockResponse().setBody("""{"success": true}"""))
        assertTrue(syncNow())
        val request = server.takeRequest(1, TimeUnit.SECONDS)!!
        assertEquals("POST", request.method)
        assertTrue(request.path!!.startsWith("/add_user_device.json"))
        val form = URLDecoder.decode(request.body.readUtf8(), "UTF-8")
        val token = Regex("device_token=([^&]+)").find(form)!!.groupValues[1]
        assertTrue(token, token.startsWith("local-"))
        assertTrue(form.contains("push_enabled=1"))
        // The notifications kit handed the token on.
        assertEquals(token, SharedPrefsHelper.getString("push_token", ""))

        // Registered already with this token: the next sync makes no call.
        assertTrue(syncNow())
        assertEquals(1, server.requestCount)
    }

    @Test
    fun aRefusedTokenIsNotKeptAsRegistered() {
        server.enqueue(MockResponse().setBody("""{"success": false}"""))
        assertFalse(syncNow())
        assertEquals(1, server.requestCount)
        assertEquals("", SharedPrefsHelper.getString("fcm_token_local", ""))
    }
}
