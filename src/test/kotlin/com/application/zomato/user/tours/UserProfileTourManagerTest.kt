/*
 * Calls UserProfileTourManager.startTour on a built EditProfileActivity and finds the spotlight by
 * walking the window's decor view. The server's queue serves the test's answers in order. Requests
 * to /appstart, and any path ending in /profile, get a 404 without using the queue, and
 * apiRequest() skips them too, so only the tour's own call is counted. The base url goes through
 * the app.api.base_url system property, set in start() and cleared in stop().
 */
package com.application.zomato.user.tours

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.application.zomato.data.UserProfileTour
import com.application.zomato.user.EditProfileActivity
import com.zomato.ui.android.tour.SpotlightView
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.QueueDispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The profile tour on the edit-profile screen: shown only with a title and subtitle, reported as seen once dismissed. */
@RunWith(RobolectricTestRunner::class)
class UserProfileTourManagerTest {

    private val server = MockWebServer()

    @Before
    fun start() {
        // The app-start request every activity start makes, and the page's profile load, are answered apart and not counted.
        server.dispatcher = object : QueueDispatcher() {
            // Set-apart requests get a 404 without taking from the queue, so the single {}
            // enqueued by the test stays for the tour's report.
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (apart(request)) MockResponse().setResponseCode(404) else super.dispatch(request)
        }
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * Matches against the recorded path, query included.
     */
    private fun apart(request: RecordedRequest) = request.path!!.startsWith("/appstart") || request.path!!.endsWith("/profile")

    /**
     * Takes requests one at a time, waiting up to 5 s for each, and skips set-apart ones. A
     * timeout yields null, which ends the sequence, so the result is null when nothing else
     * arrives.
     */
    private fun apiRequest(): RecordedRequest? =
        generateSequence { server.takeRequest(5, TimeUnit.SECONDS) }.firstOrNull { !apart(it) }

    /**
     * Depth-first search, in child order, for the first SpotlightView; null if none is attached.
     */
    private fun spotlight(root: View): SpotlightView? = when (root) {
        is SpotlightView -> root
        is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { spotlight(root.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    /**
     * Collects depth first every view that is a type. A match is not searched further, so a
     * matching group's children are left out.
     */
    private fun find(root: View, type: Class<out View>): List<View> = when {
        type.isInstance(root) -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { find(root.getChildAt(it), type) }
        else -> emptyList()
    }

    @Test
    fun theTourShowsOnlyWithTitleAndSubtitleAndItsDismissalIsReportedAsSeen() {
        // The answer for the tour-seen report.
        server.enqueue(MockResponse().setBody("{}"))
        val intent = EditProfileActivity.newIntent(RuntimeEnvironment.getApplication(), "profile")
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java, intent).setup().get()
        val anchor = activity.binding.tourAnchorView
        val decor = activity.window.decorView

        UserProfileTourManager.startTour(activity, anchor, activity.window, UserProfileTour("Your profile", ""))
        // With an empty subtitle no spotlight is attached.
        assertNull(spotlight(decor))

        UserProfileTourManager.startTour(activity, anchor, activity.window, UserProfileTour("Your profile", "Tap to edit it"))
        val step = spotlight(decor)!!
        // Texts come in tree order: title, subtitle, then the button's ok label, since a Button is
        // a TextView.
        assertEquals(listOf("Your profile", "Tap to edit it", activity.getString(com.application.zomato.R.string.ok)),
            find(step, TextView::class.java).map { (it as TextView).text.toString() })

        // single() also checks that the step has exactly one button.
        find(step, Button::class.java).single().performClick()
        // 500 ms of looper time lets the dismissal finish and remove the view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertNull(spotlight(decor))
        val seen = apiRequest()!!
        assertEquals("POST", seen.method)
        // Matched by suffix, so any prefix before user/tour_seen still passes.
        assertTrue(seen.path!!, seen.path!!.endsWith("user/tour_seen"))
    }
}
