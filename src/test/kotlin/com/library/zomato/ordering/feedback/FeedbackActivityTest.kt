/*
 * Drives FeedbackActivity end to end against a MockWebServer whose URL is set as the
 * app.api.base_url system property before each test. The dispatcher answers /appstart with an
 * empty JSON object. It records every other request in a blocking queue and passes it to a
 * QueueDispatcher, whose responses each test enqueues in the order the page will ask for them.
 * Tests poll the request queue to check what was sent, and use await to run the main looper until
 * the UI reaches the expected state.
 */
package com.library.zomato.ordering.feedback

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.QueueDispatcher
import okhttp3.mockwebserver.RecordedRequest
import java.util.concurrent.LinkedBlockingQueue
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The post-order feedback page opened as ActionItemsResolver opens it for a PostOrderReviewActionData. */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    private val server = MockWebServer()

    /** The page's own calls, answered in turn; the app-start call the app makes as it opens is answered aside. */
    private val queue = QueueDispatcher()
    /**
     * The server thread fills this queue and the test thread reads it, so poll can wait for the
     * next request with a timeout.
     */
    private val requests = LinkedBlockingQueue<RecordedRequest>()

    @Before
    fun start() {
        // Set before server.start(). Because /appstart is answered here, that call never uses up
        // an enqueued page and never appears in requests.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.requestUrl!!.encodedPath == "/appstart") MockResponse().setBody("{}")
                else queue.dispatch(request.also { requests.add(it) })
        }
        server.start()
        // Set after start because server.url needs the bound port.
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        // Cleared so that later tests in the same JVM do not pick up the base URL of a stopped
        // server.
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * Sleeps 20 ms, then runs every ready main-looper task, and repeats until done returns true or
     * 10 seconds pass. Being a do-while, it idles at least once even when done already holds. On
     * timeout it returns silently, so the assertion that follows is what fails.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    /** A finger down and up at [v]'s centre, through the activity. */
    private fun tap(activity: android.app.Activity, v: View) {
        // Window coordinates, since the activity dispatches touches in window space. The finger
        // lands at location plus half the size: a 60×40 view at (100, 400) is touched at (130,
        // 420).
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            // Down and up both use down time 0 and event time 0. The idle that follows runs the
            // work the click posted.
            activity.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The action data carries the postback value pb-9, which every page and rating request is
     * expected to echo as postback_params.
     */
    private fun intent() = FeedbackActivity.newIntent(RuntimeEnvironment.getApplication(), PostOrderReviewActionData("o1", "5", "pb-9"))

    /** The page with its rating overlay, and a review row unless [rows] is false. */
    private fun page(rows: Boolean = true) = MockResponse().setBody(
        "{\"title\":{\"text\":\"Your order\"},\"overlay\":{\"title\":{\"text\":\"How was it?\"},\"should_show_rating\":true}," +
            "\"items\":[" + (if (rows) "{\"type\":\"review_input\",\"data\":{\"title\":{\"text\":\"Tell us more\"}}}" else "") + "]}"
    )

    /**
     * single() throws unless exactly one view under the receiver matches the text.
     */
    private fun View.withText(text: String): View = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single()

    /**
     * Collects TextView texts depth-first in child order; leaves that are not TextViews add
     * nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun theOverlayRatingLoadsThePageForItAndSubmitSendsItAndCloses() {
        // The one-second body delay keeps the load in flight, so the loader is still visible when
        // it is checked right after setup.
        queue.enqueueResponse(page().setBodyDelay(1, TimeUnit.SECONDS))
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java, intent()).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("FeedbackFragment") as FeedbackFragment
        // The loader shows while the page loads.
        assertEquals(View.VISIBLE, fragment.loaderContainer.visibility)
        // Blocks for up to 10 seconds for the first page load; !! fails the test if no request
        // came.
        val load = requests.poll(10, TimeUnit.SECONDS)!!
        assertEquals("/gw/feedback/page?postback_params=pb-9", load.path)
        await { fragment.ratingOverlayContainer.visibility == View.VISIBLE }
        assertEquals(View.GONE, fragment.loaderContainer.visibility)
        assertEquals("How was it?", fragment.ratingOverlayTitle.text.toString())
        // Submit stays disabled while only the overlay is showing and no rating has been picked.
        assertEquals(false, fragment.submitButton.isEnabled)
        // Submit has its word.
        assertEquals("Submit", fragment.submitButton.text.toString())

        // Four stars on the overlay close it and load the page for that rating.
        queue.enqueueResponse(page())
        // Child 3 of the rating bar is the fourth star, so the reload must carry rating=4.
        tap(activity, fragment.overlayRatingbar.getChildAt(3))
        assertEquals(View.GONE, fragment.ratingOverlayContainer.visibility)
        assertTrue(fragment.submitButton.isEnabled)
        val rated = requests.poll(10, TimeUnit.SECONDS)!!.requestUrl!!
        assertEquals("4", rated.queryParameter("rating"))
        assertEquals("pb-9", rated.queryParameter("postback_params"))

        // Enqueued before submit, so the submit call gets a success with a dismiss action; the
        // later isFinishing check depends on that action.
        queue.enqueueResponse(MockResponse().setBody("{\"status\":\"success\",\"success_action\":{\"type\":\"dismiss\"}}"))
        await { fragment.viewModel!!.loaderVisible.value == false }
        // A finger on the review box and keys type the review.
        await { fragment.recyclerView.findViewHolderForAdapterPosition(0) != null }
        // The review input is taken to be the second child of the heading's parent.
        val box = ArrayList<View>().also { fragment.recyclerView.findViewsWithText(it, "Tell us more", View.FIND_VIEWS_WITH_TEXT) }.single().let { (it.parent as ViewGroup).getChildAt(1) }
        tap(activity, box)
        assertTrue(box.hasFocus())
        // Key events from the virtual keyboard map type the five characters into the focused box;
        // the submit request must then carry them as review.
        android.view.KeyCharacterMap.load(android.view.KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("Tasty".toCharArray()).forEach { activity.dispatchKeyEvent(it) }
        // The rated page keeps the overlay closed, so a finger on Submit reaches it.
        tap(activity, fragment.submitButton)
        val submit = requests.poll(10, TimeUnit.SECONDS)!!.requestUrl!!
        assertEquals("/gw/feedback/submit", submit.encodedPath)
        assertEquals("4", submit.queryParameter("rating"))
        assertEquals("Tasty", submit.queryParameter("review"))
        // The dismiss success action is expected to finish the activity.
        await { activity.isFinishing }
        assertTrue(activity.isFinishing)

        // The page's review row is shown (its heading), not left as a blank space.
        assertTrue(texts(fragment.recyclerView).toString(), "Tell us more" in texts(fragment.recyclerView))
        // On a device the program's intent opens the page only if the manifest declares it.
        assertNotNull(RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent(), 0))
    }

    @Test
    fun aFailedLoadShowsItsErrorAndRetryReloads() {
        // A 500 makes the first load fail.
        queue.enqueueResponse(MockResponse().setResponseCode(500))
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java, intent()).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("FeedbackFragment") as FeedbackFragment
        // Looked up right away, before it is shown. withText requires exactly one Retry inside the
        // overlay.
        val retry = fragment.overlay!!.withText("Retry")
        await { retry.isShown }
        assertTrue(texts(fragment.overlay!!).toString(), "Something went wrong" in texts(fragment.overlay!!))
        queue.enqueueResponse(page())
        // Discards the failed load's record so the next poll returns the reload that Retry
        // triggers.
        requests.clear()
        tap(activity, retry)
        assertEquals("/gw/feedback/page?postback_params=pb-9", requests.poll(10, TimeUnit.SECONDS)!!.path)
        await { fragment.ratingOverlayContainer.visibility == View.VISIBLE }
        assertEquals(false, retry.isShown)
    }

    @Test
    fun aRefusedSubmitIsToldAndThePageStays() {
        // rows = false gives a page with an empty items list.
        queue.enqueueResponse(page(rows = false))
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java, intent()).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("FeedbackFragment") as FeedbackFragment
        requests.poll(10, TimeUnit.SECONDS)
        await { fragment.ratingOverlayContainer.visibility == View.VISIBLE }
        queue.enqueueResponse(page(rows = false))
        // Child 1 is the second star.
        tap(activity, fragment.overlayRatingbar.getChildAt(1))
        requests.poll(10, TimeUnit.SECONDS)
        await { fragment.viewModel!!.loaderVisible.value == false }

        // A failed status with a message: the test expects that message as a toast, the loader
        // hidden and the activity left open.
        queue.enqueueResponse(MockResponse().setBody("{\"status\":\"failed\",\"message\":\"Try again later\"}"))
        tap(activity, fragment.submitButton)
        await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Try again later", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, fragment.loaderContainer.visibility)
        assertEquals(false, activity.isFinishing)
    }
}
