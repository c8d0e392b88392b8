/*
 * Drives the generic listing screen end to end against a MockWebServer. The dispatcher answers the
 * tracking page with a row whose action opens the listing for the cards url, and answers that url
 * with whatever `page` holds at that moment, queuing each such request in `sent`. Each test sets
 * `page`, then `openListing` taps the tracking row, starts the activity from the intent, and waits
 * for the GET. Replies arrive on another thread, so `await` sleeps and drains the main looper
 * until a condition holds. Taps are real down/up MotionEvents at a view's centre, so the whole
 * touch path runs.
 */
package com.application.zomato.user.genericlisting.view

import android.os.Looper
import android.view.View
import com.application.zomato.testutil.tapTrackingRow
import com.application.zomato.testutil.trackingPageWithAction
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
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** A generic listing page opened by the server's action: its rows (an alert row asks first, a dismiss row closes the page), or the error overlay when the page fails. */
@RunWith(RobolectricTestRunner::class)
class GenericListingJobTest {

    private val server = MockWebServer()
    /**
     * Read on the server thread when a listing request comes in, so reassigning it between loads
     * changes the next answer; until a test sets it, the listing gets a 404.
     */
    private var page: MockResponse = MockResponse().setResponseCode(404)
    /**
     * Only listing requests are queued, so polling here waits for the listing's own loads and
     * never for the tracking page.
     */
    private val sent = LinkedBlockingQueue<RecordedRequest>()

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The action's api_data url is relative, so it resolves against the base url to
                // /v1/user/cards, the path the next check lets through.
                if (request.requestUrl!!.encodedPath == "/order/crystal") return MockResponse().setBody(trackingPageWithAction("Your saved cards",
                    "open_generic_listing_page", "{\"api_data\":{\"url\":\"v1/user/cards\"},\"header\":{\"title\":{\"text\":\"Saved cards\"}}}"))
                if (request.requestUrl!!.encodedPath != "/v1/user/cards") return MockResponse().setResponseCode(404)
                sent.add(request)
                return page
            }
        }
        // The server must be started before `url` is asked for; the property is cleared again in
        // stop.
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * A do-while, so the looper is drained at least once even when `done` already holds; on
     * timeout it returns quietly and the assertion that follows reports the failure.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    /** The listing the server's action opens, tapped on a tracking page's row. */
    private fun openListing(): GenericListingFragment {
        // The tap must have started GenericListingActivity; that intent is then used to build the
        // activity by hand.
        val intent = tapTrackingRow()
        assertEquals(GenericListingActivity::class.java.name, intent.component!!.className)
        // setup runs create, start and resume, which starts the listing load that the next line
        // waits for.
        val activity = Robolectric.buildActivity(GenericListingActivity::class.java, intent).setup().get()
        // Blocks up to ten seconds; if no request came, `!!` fails the test.
        assertEquals("GET", sent.poll(10, TimeUnit.SECONDS)!!.method)
        // The fragment is looked up by the tag "IdProofFragment" as it stands.
        return activity.supportFragmentManager.findFragmentByTag("IdProofFragment") as GenericListingFragment
    }

    /**
     * Depth-first walk that collects the text of every TextView; other leaf views add nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? android.widget.TextView)?.text?.toString())

    /**
     * Builds one action_snippet_type_1 row; `action` is spliced right after the title object, so
     * it must start with a comma, and the empty default adds nothing.
     */
    private fun row(id: String, title: String, action: String = "") =
        "{\"type\":\"action_snippet_type_1\",\"action_snippet_type_1\":{\"id\":\"$id\",\"title\":{\"text\":\"$title\"}$action}}"

    @Test
    fun theServersRowsAndHeaderShow() {
        // Four rows: a plain one, a deeplink, an alert whose positive button shows a toast, and a
        // dismiss_page row.
        page = MockResponse().setBody("{\"header\":{\"title\":{\"text\":\"Your cards\"},\"subtitle\":{\"text\":\"2 saved\"}}," +
            "\"results\":[" + row("c1", "Visa 4242") + "," + row("c2", "Amex 0005", ",\"click_action\":{\"type\":\"deeplink\",\"deeplink\":{\"url\":\"zomato://cards/c2\"}}") + "," +
            row("c3", "Remove Visa", ",\"click_action\":{\"type\":\"alert\",\"alert\":{\"title\":\"Remove this card?\",\"positive_action\":{\"text\":\"Remove\"," +
                "\"click_action\":{\"type\":\"show_toast\",\"show_toast\":{\"title\":{\"text\":\"Card removed\"}}}},\"negative_action\":{\"text\":\"Keep\"}}}") + "," +
            row("c4", "Done", ",\"click_action\":{\"type\":\"dismiss_page\"}") + "]}")
        val fragment = openListing()
        // Waits for at least four items, then the next line checks there are exactly four.
        await { (fragment.adapter?.itemCount ?: 0) >= 4 }
        assertEquals(4, fragment.adapter!!.itemCount)
        val list = fragment.recyclerView!!
        // A finger on a row runs the row's action.
        await { list.findViewHolderForAdapterPosition(1) != null }
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        // Window coordinates of the row's centre, e.g. a 1000x120 row at (0, 300) is touched at
        // (500, 360).
        val at = IntArray(2).also { row.getLocationInWindow(it); it[0] += row.width / 2; it[1] += row.height / 2 }
        // Down and up share one timestamp, so the pair reads as a tap and not a long press.
        val t = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            fragment.requireActivity().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, at[0].toFloat(), at[1].toFloat(), 0))
        // generateSequence drains the started activities until none are left; one of them must
        // carry the row's deeplink.
        assertTrue(generateSequence { shadowOf(fragment.requireActivity()).nextStartedActivity }.any { it.dataString == "zomato://cards/c2" })
        // Measuring and laying out by hand at 1000x2000 gives all four rows child views, including
        // any below the visible area.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val texts = (0 until list.childCount).flatMap { i -> texts(list.getChildAt(i)) }
        assertTrue(texts.toString(), texts.containsAll(listOf("Visa 4242", "Amex 0005", "Remove Visa", "Done")))
        assertEquals("Your cards", fragment.titleView!!.text.toString())
        assertEquals("2 saved", fragment.subtitleView!!.text.toString())
        // A successful load leaves the error overlay hidden.
        assertEquals(View.GONE, fragment.overlay!!.visibility)
        // An alert row asks first; a finger on its button runs the button's action (a toast). A dismiss row closes the page.
        fun all(v: View): List<View> = listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()
        // First view that is shown, has height and carries exactly `text`; `first` throws if there
        // is none, so a bare call works as an assertion.
        fun shown(root: View, text: String) = all(root).first { it.isShown && it.height > 0 && (it as? android.widget.TextView)?.text?.toString() == text }
        // Another layout pass and idle, so the rows placed by hand above settle before they are
        // tapped.
        list.requestLayout()
        shadowOf(Looper.getMainLooper()).idle()
        tap(shown(fragment.requireActivity().window.decorView, "Remove Visa"))
        // The row's alert action opens a dialog, which then counts as the latest one.
        val alert = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(alert.isShowing)
        shown(alert.window!!.decorView, "Remove this card?")
        // The dialog has its own window, so the button's centre comes from its visible rect and
        // the touch goes to the dialog, not the activity.
        val remove = android.graphics.Rect().also { shown(alert.window!!.decorView, "Remove").getGlobalVisibleRect(it) }
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            alert.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, remove.exactCenterX(), remove.exactCenterY(), 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Card removed", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // Running the positive action also closes the dialog.
        assertTrue(!alert.isShowing)
        tap(shown(fragment.requireActivity().window.decorView, "Done"))
        // The dismiss_page row finishes the activity.
        assertTrue(fragment.requireActivity().isFinishing)
    }

    /**
     * The view's context must be the Activity itself for the cast; the idle afterwards runs
     * whatever the click posted.
     */
    private fun tap(v: View) {
        val at = IntArray(2).also { v.getLocationInWindow(it); it[0] += v.width / 2; it[1] += v.height / 2 }
        val t = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            (v.context as android.app.Activity).dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, at[0].toFloat(), at[1].toFloat(), 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aFailedPageShowsTheErrorOverlayWhoseRetryReloadsAndTheToolbarArrowCloses() {
        // The first listing load fails with 500.
        page = MockResponse().setResponseCode(500)
        val fragment = openListing()
        val activity = fragment.requireActivity()
        // Waits until the overlay is visible and the view model reports overlay type 1.
        await { fragment.overlay!!.visibility == View.VISIBLE && fragment.viewModel?.getOverlayLiveData()?.value?.overlayType == 1 }
        assertEquals(1, fragment.viewModel!!.getOverlayLiveData().value!!.overlayType)
        assertEquals(0, fragment.adapter!!.itemCount)
        // The message and Retry show with room; a finger on Retry loads the page again.
        fun all(v: View): List<View> = listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()
        // Found by its text alone; the next line checks that it is shown and has room.
        val retryButton = all(fragment.overlay!!).first { (it as? android.widget.TextView)?.text?.toString() == "Retry" }
        assertTrue(retryButton.isShown && retryButton.height > 0)
        assertTrue(all(fragment.overlay!!).any { it.isShown && it.height > 0 && (it as? android.widget.TextView)?.text?.toString() == "Something went wrong" })
        // Set before the tap, so the reload gets one row.
        page = MockResponse().setBody("{\"results\":[" + row("c1", "Visa 4242") + "]}")
        tap(retryButton)
        // Retry sends a second GET for the listing.
        assertEquals("GET", sent.poll(10, TimeUnit.SECONDS)!!.method)
        await { fragment.adapter?.itemCount == 1 }
        assertEquals(View.GONE, fragment.overlay!!.visibility)
        // The toolbar's back arrow closes the page.
        val bar = all(activity.window.decorView).filterIsInstance<androidx.appcompat.widget.Toolbar>().first()
        // The toolbar shows the title of the header the server's action named.
        assertTrue(all(bar).any { it.isShown && (it as? android.widget.TextView)?.text?.toString() == "Saved cards" })
        // The first ImageButton in the toolbar is taken as the navigation arrow.
        val arrow = all(bar).first { it is android.widget.ImageButton }
        assertTrue(arrow.isShown && arrow.height > 0)
        tap(arrow)
        assertTrue(activity.isFinishing)
    }
}
