/*
 * Drives a phone sign-in end to end against a local mock server, then checks that the device's
 * push token reaches the server. The @Before step routes each request path to a canned reply. It
 * also points the app at that server through a system property, so it has to run before any
 * activity is built. The test walks through the splash, home and login screens. It then marks
 * WorkManager's network as connected so the queued registration can run, and reads the recorded
 * form body.
 */
package com.zomato.notifications

import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.Trackers
import com.application.zomato.activities.Splash
import com.application.zomato.app.uikit.resolveActionItem
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.testutil.awaitMain
import com.application.zomato.testutil.nextAfterSplash
import com.application.zomato.testutil.signInByPhone
import com.google.firebase.messaging.FirebaseMessaging
import com.zomato.ui.atomiclib.data.action.ActionItemData
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URLDecoder
import java.util.concurrent.LinkedBlockingQueue

/** A phone login registers the device's push token (the push service's) with the server. */
@RunWith(RobolectricTestRunner::class)
class PushRegistrationTest {

    private val server = MockWebServer()
    /**
     * The dispatcher fills this on MockWebServer's own threads while the test polls it, hence a
     * blocking queue; only device registration requests are added.
     */
    private val registrations = LinkedBlockingQueue<RecordedRequest>()

    /** WorkManager's network tracker (one a process): what the device's network state tells the queued work. */
    private val network get() = Trackers.getInstance(RuntimeEnvironment.getApplication(), WorkManagerImpl.getInstance()!!.workTaskExecutor).networkStateTracker

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            // Routing looks only at the encoded path, so any query string or method is ignored; a
            // path not listed gets a 404.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl!!.encodedPath) {
                "/user_login/initiate" -> MockResponse().setBody("""{"message_uuid":"m-1","message_attempts_left":true}""")
                "/user_login/verify_otp" -> MockResponse().setBody("""{"status":"success","access_token":"tok-9","user_id":42,"name":"Asha"}""")
                "/add_user_device.json" -> MockResponse().setBody("""{"success":true}""").also { registrations.add(request) }
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        // The tracker is shared by the whole process, so the connected state set by the test is
        // put back to its starting value here.
        network.setState(network.initialState)
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    @Test
    fun aPhoneLoginRegistersTheDevicesPushToken() {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextAfterSplash(splash)).setup().get()
        resolveActionItem(home, ActionItemData("auth"), null)
        signInByPhone(shadowOf(home).nextStartedActivity)

        // The login queued the registration for a connected network; the device is online.
        awaitMain {
            // The connected state is set again on every poll until the dispatcher has recorded a
            // registration request.
            network.setState(NetworkState(true, true, false, true))
            registrations.isNotEmpty()
        }
        // The whole body is URL-decoded before the fields are matched, and each regex takes a
        // value up to the next ampersand.
        val form = URLDecoder.decode(registrations.poll()!!.body.readUtf8(), "UTF-8")
        assertEquals(FirebaseMessaging.getInstance().token.result, Regex("device_token=([^&]+)").find(form)!!.groupValues[1])
        assertEquals("1", Regex("push_enabled=([^&]+)").find(form)!!.groupValues[1])
    }
}
