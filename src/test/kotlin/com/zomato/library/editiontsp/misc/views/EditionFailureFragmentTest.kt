/*
 * Shows the edition failure fragment inside a Robolectric AppCompatActivity against a
 * MockWebServer and checks what it displays and what it requests. The fragment reads its key from
 * the "key_param" argument and POSTs it as {"key":...} to /gw/edition/v1/failure/page. It fills
 * its title, subtitle and button from the answer. A click on the button refetches with the same
 * key. A "failed" answer turns the overlay into its no-content page with the server's message,
 * clears the result and hides the button, and the overlay's refresh listener then asks again with
 * the last key.
 */
package com.zomato.library.editiontsp.misc.views

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.application.zomato.R
import com.zomato.android.zcommons.overlay.NitroOverlayData
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.QueueDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditionFailureFragmentTest {

    /** The next request other than the app start's report. */
    private fun take(timeout: Long = 10, unit: TimeUnit = TimeUnit.SECONDS): RecordedRequest? {
        // takeRequest returns null once the timeout passes, and so does this method then. Example:
        // with /appstart queued before the page POST, the first call returns the POST.
        var request = server.takeRequest(timeout, unit)
        // Each /appstart request skipped starts a new full timeout, so one call can wait longer
        // than timeout.
        while (request != null && request.path.orEmpty().startsWith("/appstart")) request = server.takeRequest(timeout, unit)
        return request
    }

    private val server = MockWebServer()
    private val page = "{\"status\":\"success\",\"title\":{\"text\":\"Card blocked\"}," +
        "\"subtitle1\":{\"text\":\"Call your bank\"},\"footer_button\":{\"text\":\"Try again\"}}"

    @Before
    fun start() {
        // Every activity start first reports to /appstart: that request is answered here and skipped by take().
        server.dispatcher = object : QueueDispatcher() {
            // QueueDispatcher hands out enqueued responses in order. Answering /appstart here
            // keeps those reports from using up a response enqueued for the fragment.
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path.orEmpty().startsWith("/appstart")) MockResponse().setBody("{}") else super.dispatch(request)
        }
        server.start()
        // Set after start() so the root URL carries the server's bound port.
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * Polls for up to 10 s, sleeping 20 ms and then draining the main looper each round. After a
     * timeout it returns without error, and the assertions that follow then fail.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun theFailurePageOfItsKeyIsShownAndEveryRetryAsksForTheSameKey() {
        server.enqueue(MockResponse().setBody(page))
        val fragment = EditionFailureFragment().apply { arguments = Bundle().apply { putString("key_param", "card_blocked") } }
        // setup() brings the activity to resumed, and commitNow attaches the fragment at once, so
        // its view model and view exist before the wait.
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        await { fragment.viewModel.resultLiveData.value != null }

        val view = fragment.requireView()
        assertEquals("Card blocked", text(view, R.id.tv_edition_failure_title))
        assertEquals("Call your bank", text(view, R.id.tv_edition_failure_subtitle))
        assertEquals("Try again", text(view, R.id.btn_edition_failure))
        // Once content is shown, no overlay covers it.
        assertEquals(NitroOverlayData.OVERLAY_TYPE_NONE, fragment.viewModel.overlayLiveData.value?.overlayType)
        val first = take()!!
        assertEquals("POST /gw/edition/v1/failure/page", "${first.method} ${first.path}")
        // The POST body is exactly the key from the fragment's arguments.
        assertEquals("{\"key\":\"card_blocked\"}", first.body.readUtf8())

        // Refused: the overlay's retry page carries the server's message and the page content goes.
        server.enqueue(MockResponse().setBody("{\"status\":\"failed\",\"message\":\"Try later\"}"))
        // The footer button is the fragment's own retry.
        view.findViewById<View>(R.id.btn_edition_failure).performClick()
        await { fragment.viewModel.overlayLiveData.value?.overlayType == NitroOverlayData.OVERLAY_TYPE_NO_CONTENT }
        val overlay = fragment.viewModel.overlayLiveData.value!!
        assertEquals("Try later", overlay.noContentViewData.message)
        // The earlier page is dropped, not left under the overlay.
        assertNull(fragment.viewModel.resultLiveData.value)
        assertEquals(View.GONE, view.findViewById<View>(R.id.btn_edition_failure).visibility)
        assertEquals("{\"key\":\"card_blocked\"}", take()!!.body.readUtf8())

        // The overlay's own retry asks for the last key again.
        server.enqueue(MockResponse().setBody(page))
        overlay.ncvRefreshClickListener.onClick(view)
        await { fragment.viewModel.resultLiveData.value != null }
        assertEquals("{\"key\":\"card_blocked\"}", take()!!.body.readUtf8())
        // The button comes back as soon as a successful page is shown again.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.btn_edition_failure).visibility)
    }
}
