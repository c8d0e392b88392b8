/*
 * Runs the deferred action object directly on the test thread in two modes, chosen by its third
 * argument. With 0 it takes a user and posts a follow to the API; with 1 it takes a view and
 * slides it off to the side. Each test points the API base URL at a local MockWebServer through a
 * system property before the action runs, and clears it afterwards.
 */
package com.application.zomato.newRestaurant.domain.presenters

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zomato.zdatakit.userModals.UserCompact
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The deferred actions of the restaurant page: following a user, and sliding a panel out of view. */
@RunWith(RobolectricTestRunner::class)
class DelayedActionRunnableTest {

    /**
     * JUnit makes a fresh instance for each test, so every test gets its own server, and start and
     * stop pair up with it.
     */
    private val server = MockWebServer()

    @Before
    fun start() {
        server.start()
        // Set only after start(), because the URL carries the port the server listens on.
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    @Test
    fun theUserActionFollowsTheUserAndSkipsAMissingOne() {
        // One answer is queued, for the single request the two runs are expected to make between
        // them.
        server.enqueue(MockResponse().setBody("{}"))
        DelayedActionRunnable(null, true, 0).run()
        DelayedActionRunnable(UserCompact().apply { id = 42 }, true, 0).run()
        // takeRequest waits up to five seconds and returns null on timeout, so the !! turns a
        // missing follow into a failure.
        val follow = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertTrue(follow.path!!, follow.path!!.endsWith("userfollow.json"))
        val body = follow.body.readUtf8()
        // The form-encoded body must carry the user's id, 42, together with action=1.
        assertTrue(body, body.contains("user_id=42") && body.contains("action=1"))
        // The pause gives any late request from the null-user run time to arrive before the count
        // is read, so a count of 1 shows that the null user sent nothing.
        Thread.sleep(200)
        assertEquals(1, server.requestCount)
    }

    @Test
    fun aHiddenPanelSlidesOutByItsWidthAndIsGone() {
        // setup() drives the activity to resumed, and idle() runs the queued layout, so the panel
        // has its 300-pixel width before the action reads it.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val panel = FrameLayout(activity)
        activity.setContentView(panel, ViewGroup.LayoutParams(300, 100))
        shadowOf(Looper.getMainLooper()).idle()
        DelayedActionRunnable(panel, false, 1).run()
        // Advancing the paused main looper by 400 ms lets the slide run to its end, where the
        // panel is hidden; the panel ends 300 px to the right, its own width.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(300f, panel.translationX, 0.01f)
        assertEquals(View.GONE, panel.visibility)
    }
}
