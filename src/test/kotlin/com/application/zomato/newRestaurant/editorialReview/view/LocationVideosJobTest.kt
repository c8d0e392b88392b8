/*
 * Drives the location videos feature end to end under Robolectric, starting from the app's link
 * router, with a MockWebServer dispatcher answering the API. The dispatcher records every request,
 * fails the first location videos load with a 500 and answers later ones with two videos. The test
 * therefore sees the error overlay, taps Retry, then checks the list and the query that was sent.
 * Taps go through real touch events dispatched to the activity's window. Each launch a tap causes
 * is popped from the shadow's started-activity queue in the order the taps happen, so each read
 * sees only its own tap's launch.
 */
package com.application.zomato.newRestaurant.editorialReview.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.routers.ShortlinkRouter
import com.library.zomato.ordering.fullScreenVideoType1.view.FullScreenVideoPlayer0Activity
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The location videos link shows the place's videos after a failed first load is retried;
 * a finger on a video plays it full screen, on its review opens the review, on share shares it, on a name
 * opens the restaurant.
 */
@RunWith(RobolectricTestRunner::class)
class LocationVideosJobTest {

    private val server = MockWebServer()
    /**
     * Synchronized because the dispatcher adds to it from MockWebServer's threads while the test
     * reads it on its own thread.
     */
    private val asked = java.util.Collections.synchronizedList(ArrayList<RecordedRequest>())

    @Before
    fun start() {
        // A dispatcher rather than a queue of answers, because the answer to a location_videos
        // call depends on how many such calls came before it.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                asked.add(request)
                // Every other call the page makes gets an empty JSON object, so it neither fails
                // nor waits for a queued answer.
                if (request.requestUrl!!.encodedPath != "/location_videos") return MockResponse().setBody("{}")
                // The first load fails; the retry gets the videos.
                if (asked.count { it.requestUrl!!.encodedPath == "/location_videos" } == 1) return MockResponse().setResponseCode(500)
                // The video URLs point back at this server, so the asserts below can compare them
                // with server.url(...).
                return MockResponse().setBody(
                    "{\"header_text\":\"Sneak peek\",\"total_count\":2,\"videos\":[" +
                        "{\"video_url\":\"${server.url("/v1.mp4")}\",\"restaurant\":{\"id\":7,\"name\":\"Cafe Seven\"}}," +
                        "{\"video_url\":\"${server.url("/v2.mp4")}\",\"restaurant\":{\"id\":8,\"name\":\"Eight Bites\"}}]}"
                )
            }
        }
        server.start()
        // Set after start(), since the base URL needs the server's port.
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * Polls for up to ten seconds, draining the paused main looper between checks so that answers
     * posted from network threads reach the views. A final idle runs anything posted after the
     * last check. It does not fail on timeout; the asserts that follow do.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tap(page: Activity, v: View) {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        // Keeps a tap from landing nowhere: the view must be shown and laid out, and its centre
        // must lie above the bottom edge of the window.
        assertTrue("on screen: $v", v.isShown && v.height > 0 && at[1] + v.height / 2 < page.window.decorView.height)
        val t = SystemClock.uptimeMillis()
        // A down and an up at the same point and time make up a click in the view's own touch
        // handling.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            page.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Flattens the tree depth-first with the root first, so a search sees every descendant,
     * including hidden ones.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun theLinkShowsTheVideosAfterARetryAndAFingerPlaysOpensTheReviewAndTheRestaurant() {
        val router = Robolectric.buildActivity(ShortlinkRouter::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("zomato://location_videos?entity_id=3&entity_type=city"))).setup().get()
        // The page opens over home; the shadow hands out the latest start first.
        val intent = generateSequence { shadowOf(router).nextStartedActivity }.first()
        assertEquals(LocationVideosActivity::class.java.name, intent.component?.className)
        // visible() attaches the window, so the views get a real size and can receive touches.
        val page = Robolectric.buildActivity(LocationVideosActivity::class.java, intent).setup().visible().get()

        // The failed first load covers the page with its message and Retry.
        val overlay = page.findViewById<View>(R.id.overlay)
        // Waits for the Retry button, which appears only after the 500 has come back.
        waitFor { views(overlay).any { it is Button && it.isShown } }
        assertTrue(views(overlay).any { it is TextView && it !is Button && it.isShown && it.text.isNotEmpty() })
        // single() also asserts that the overlay shows exactly one visible button.
        tap(page, views(overlay).single { it is Button && it.isShown })

        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        // At least three items covers the two videos plus one other row. At least two attached
        // rows means they can be tapped.
        waitFor { (list.adapter?.itemCount ?: 0) >= 3 && list.childCount >= 2 }
        // Exactly two loads are expected: the failed first one and the retry. The retry's URL must
        // still carry entity 3 of type city from the link.
        val url = asked.filter { it.requestUrl!!.encodedPath == "/location_videos" }.also { assertEquals(2, it.size) }.last().requestUrl!!
        assertEquals("3" to "city", url.queryParameter("entity_id") to url.queryParameter("entity_type"))
        val names = views(list).filter { it.id == R.id.restaurant_name }.map { (it as TextView).text.toString() }
        assertEquals(listOf("Cafe Seven", "Eight Bites"), names.take(2))
        // Picks the attached row by the name it shows, not by its index.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.restaurant_name)?.text?.toString() == "Cafe Seven" }

        tap(page, row.findViewById(R.id.video_container))
        // nextStartedActivity pops the queue, so each later read sees only the launch caused by
        // its own tap.
        val player = shadowOf(page).nextStartedActivity
        assertEquals(FullScreenVideoPlayer0Activity::class.java.name, player.component?.className)
        // The player receives the first video's URL from the answer inside its video data extra.
        assertEquals(server.url("/v1.mp4").toString(), (player.getSerializableExtra(FullScreenVideoPlayer0Activity.EXTRA_VIDEO_DATA) as BaseVideoData).url)

        tap(page, row.findViewById(R.id.review_button))
        val review = shadowOf(page).nextStartedActivity
        assertEquals(EditorialReviewActivity::class.java.name, review.component?.className)
        // 7 is Cafe Seven's restaurant id in the answer.
        assertEquals(7, review.getIntExtra("res_id", 0))

        tap(page, row.findViewById(R.id.share_button))
        // The share launch wraps the real intent in EXTRA_INTENT, and that intent carries the
        // video URL as its text.
        val share = shadowOf(page).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(server.url("/v1.mp4").toString(), share.getStringExtra(Intent.EXTRA_TEXT))

        tap(page, row.findViewById(R.id.restaurant_name))
        // A tap on the restaurant's name opens the restaurant page.
        assertEquals(ResMenuCartActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
    }
}
