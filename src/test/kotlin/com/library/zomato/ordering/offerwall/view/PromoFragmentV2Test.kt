/*
 * Robolectric tests that host PromoFragmentV2 in a bare AppCompatActivity and serve its offer wall
 * from a MockWebServer. start() installs a dispatcher and points the app.api.base_url property at
 * the server, and stop() undoes both. Each test enqueues its answers before open(), so the page's
 * first load finds them. waitFor() then pumps the main looper until the adapter fills, and taken()
 * reads back the page's requests.
 */
package com.library.zomato.ordering.offerwall.view

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.CopyToClipboardData
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The offer wall: its page over the network, the code field, and a picked promo going back to the caller. */
@RunWith(RobolectricTestRunner::class)
class PromoFragmentV2Test {

    /**
     * JUnit builds a new instance for every test method, so each test gets its own server and an
     * empty answer queue.
     */
    private val server = MockWebServer()
    /**
     * The page has one result, so adapterData is expected to hold one row. Its placeholder, button
     * text, title and applied message are the strings later checked on the field, the overlay
     * title and caseApplied.
     */
    private val page = "{\"status\":\"success\",\"response\":{\"header_data\":{\"title\":{\"text\":\"Offers\"}}," +
        "\"search_bar\":{\"placeholder\":\"Enter code\",\"button\":{\"text\":\"Apply\"}},\"applied_message\":\"FLAT50 saved you 50\"," +
        "\"results\":[{\"type\":\"promo_snippet_type_2\",\"promo_snippet_type_2\":{\"more_details\":{\"voucher_code\":\"FLAT50\"}}}]}}"

    @Before
    fun start() {
        // The app-start call that opening an activity makes is not this page's: it gets no answer of the queue's.
        server.dispatcher = object : okhttp3.mockwebserver.QueueDispatcher() {
            // A request whose path starts with /appstart gets a 404 without using up the queue.
            // Every other request takes the next enqueued answer in order, so a test's enqueue
            // order is the order of the page's own loads.
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest): MockResponse =
                if (request.path!!.startsWith("/appstart")) MockResponse().setResponseCode(404) else super.dispatch(request)
        }
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    /** The next request the page sent (the app-start call skipped). */
    private fun taken(): okhttp3.mockwebserver.RecordedRequest {
        // takeRequest returns null after the 10-second timeout, and the !! turns that into a test
        // failure. App-start calls are still recorded, so they have to be skipped here.
        var request = server.takeRequest(10, TimeUnit.SECONDS)!!
        while (request.path!!.startsWith("/appstart")) request = server.takeRequest(10, TimeUnit.SECONDS)!!
        return request
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * Returns quietly when 10 seconds pass, which leaves the following assertion to report the
     * timeout. Each round sleeps 20 ms so the network thread can answer, then runs whatever was
     * posted to the main looper.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun open(): Pair<AppCompatActivity, PromoFragmentV2> {
        // setup() takes the activity through create, start and resume, so it can host a fragment
        // at once.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = PromoFragmentV2.newInstance(null as java.io.Serializable?)
        // commitNow attaches the fragment synchronously, so its views exist when open() returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    @Test
    fun thePageFillsTheFieldAndListAndATypedCodeIsReturnedToTheCaller() {
        server.enqueue(MockResponse().setBody(page))
        val (activity, fragment) = open()
        waitFor { fragment.adapterData.isNotEmpty() }
        assertEquals("/gw/promos/offer_wall", taken().path)
        assertEquals(1, fragment.adapterData.size)
        val field = fragment.secondarySearch!!
        assertEquals("Enter code", field.editText.hint.toString())
        assertEquals("Apply", field.binding.rightActionView.text.toString())
        assertEquals("Offers", fragment.overlayEmptyStateTitle!!.text.toString())
        assertEquals(View.VISIBLE, fragment.caseApplied!!.visibility)
        assertEquals("FLAT50 saved you 50", fragment.caseApplied!!.text.toString())
        // With the field still empty, the apply action starts disabled.
        assertFalse(field.binding.rightActionView.isEnabled)

        // Typing enables the apply action and hides the applied-case message.
        field.editText.setText("SAVE20")
        assertTrue(field.binding.rightActionView.isEnabled)
        assertEquals(View.GONE, fragment.caseApplied!!.visibility)

        field.binding.rightActionView.performClick()
        // Runs the work the click posted to the main looper, so the loader, the button text and
        // the activity's result can be checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, field.binding.loader.visibility)
        // The reset label is "APPLY", not the page's "Apply".
        assertEquals("APPLY", field.binding.rightActionView.text.toString())
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("SAVE20", result.getStringExtra("promocode"))
        assertTrue(result.getBooleanExtra("promotyped", false))
    }

    @Test
    fun aFailedPageShowsTheRetryStateWhoseRetryLoadsItAgain() {
        // The 500 answers the first load and the page answers the retry, so the order of these two
        // lines matters.
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setBody(page))
        val (_, fragment) = open()
        // Waits for the no-content overlay that the failed load produces.
        waitFor { fragment.overlay!!.nitroOverlayData?.overlayType == NitroOverlayData.OVERLAY_TYPE_NO_CONTENT }
        assertEquals(NitroOverlayData.OVERLAY_TYPE_NO_CONTENT, fragment.overlay!!.nitroOverlayData!!.overlayType)
        assertTrue(fragment.adapterData.isEmpty())

        // Calls the overlay's retry listener directly, as a tap on it would.
        fragment.overlay!!.nitroOverlayData!!.ncvRefreshClickListener!!.onClick(fragment.overlay)
        waitFor { fragment.adapterData.isNotEmpty() }
        // The failed load and the retry's, the app-start call skipped.
        assertEquals("/gw/promos/offer_wall", taken().path)
        assertEquals("/gw/promos/offer_wall", taken().path)
        assertEquals(1, fragment.adapterData.size)
    }

    @Test
    fun aCopyActionFromTheAlertDialogPutsTheCodeOnTheClipboard() {
        server.enqueue(MockResponse().setBody(page))
        val (activity, fragment) = open()
        waitFor { fragment.adapterData.isNotEmpty() }
        // The copy action is resolved through a resolver built on the loaded fragment, and the
        // clipboard is read from the same activity.
        PromoActionResolver(fragment).resolveAction(ActionItemData("copy_to_clipboard", CopyToClipboardData("FLAT50")))
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("FLAT50", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
