/*
 * Opens the dine checkout cart activity with an init model holding res_id 18 and table 4, against
 * a MockWebServer whose queue holds the canned answers each test enqueues. The dispatcher answers
 * app-start calls with a 404 outside the queue, and taken skips those calls when reading recorded
 * requests, so the enqueued responses line up with the page's own checkout_cart calls. Tests check
 * the request's path and query, then wait on the fragment's adapter or its NitroOverlay to tell a
 * loaded page from the error state.
 */
package com.library.zomato.ordering.dine.checkoutCart.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartInitModel
import com.zomato.ui.android.overlay.NitroOverlay
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The dine checkout cart opened from a deeplink: its page comes from the (local) server. */
@RunWith(RobolectricTestRunner::class)
class DineCheckoutCartActivityTest {

    private val server = MockWebServer()

    @Before
    fun start() {
        // The app-start call that opening an activity makes is not this page's: it gets no answer of the queue's.
        server.dispatcher = object : okhttp3.mockwebserver.QueueDispatcher() {
            // request.path holds the path plus the query, so startsWith matches app-start calls
            // whatever their parameters.
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest): okhttp3.mockwebserver.MockResponse =
                if (request.path!!.startsWith("/appstart")) MockResponse().setResponseCode(404) else super.dispatch(request)
        }
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    /** The next request the page sent (the app-start call skipped). */
    private fun taken(): okhttp3.mockwebserver.RecordedRequest {
        // takeRequest waits up to 10 seconds and returns null on timeout, which !! turns into an
        // exception.
        var request = server.takeRequest(10, TimeUnit.SECONDS)!!
        while (request.path!!.startsWith("/appstart")) request = server.takeRequest(10, TimeUnit.SECONDS)!!
        return request
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        // Unlike a while loop, do-while idles the looper at least once even when done is already
        // true on entry.
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    /**
     * Returns v and then all of its descendants, depth first. For example, a group with two leaf
     * children gives three views.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun open(): Pair<DineCheckoutCartFragment, View> {
        val intent = Intent(RuntimeEnvironment.getApplication(), DineCheckoutCartActivity::class.java)
            .putExtra(DineCheckoutCartFragment.INIT_MODEL, DineCheckoutCartInitModel(mapOf("res_id" to "18", "table" to "4")))
        // setup() runs create through resume, which adds the fragment and starts its load.
        val activity = Robolectric.buildActivity(DineCheckoutCartActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("DineCheckoutCartFragment") as DineCheckoutCartFragment
        // requireView throws if the fragment has not created its view yet.
        return fragment to fragment.requireView()
    }

    /**
     * single() throws unless exactly one NitroOverlay is in the tree.
     */
    private fun overlay(root: View) = views(root).filterIsInstance<NitroOverlay<*>>().single()

    @Test
    fun thePageLoadsTheCartForTheDeeplinkAndShowsItsHeaderAndRows() {
        server.enqueue(MockResponse().setBody("{\"header\":{\"title\":{\"text\":\"Your bill\"},\"subtitle\":{\"text\":\"Table 4\"}}," +
            "\"items\":[{\"type\":\"carousel\",\"id\":\"c1\"}],\"payment_sdk_data\":{\"amount\":\"420\"}}"))
        val (fragment, root) = open()
        val url = taken().requestUrl!!
        assertEquals("/dining/checkout_cart", url.encodedPath)
        assertEquals("18", url.queryParameter("res_id"))
        assertEquals("4", url.queryParameter("table"))

        // The wait ends on either outcome, rows in the adapter or overlay type 1 shown, so a
        // failed load ends it too. The next assertion tells which outcome happened.
        await { fragment.adapter.value.itemCount > 0 || overlay(root).visibility == View.VISIBLE && overlay(root).overlayType == 1 }
        // The message is printed only when the overlay is not GONE.
        assertEquals("the error overlay shows", View.GONE, overlay(root).visibility)
        val texts = views(root).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
        assertTrue(texts.toString(), texts.containsAll(listOf("Your bill", "Table 4")))
        // The answer's single carousel item gives one adapter item.
        assertEquals(1, fragment.adapter.value.itemCount)
    }

    @Test
    fun aFailedLoadShowsTheErrorStateAndItsRetryLoadsThePageAgain() {
        server.enqueue(MockResponse().setResponseCode(500).setBody("{}"))
        val (fragment, root) = open()
        await { overlay(root).overlayType == 1 }
        assertEquals(View.VISIBLE, overlay(root).visibility)
        // single() also checks that exactly one shown text in the overlay reads Retry.
        val retry = views(overlay(root)).single { it.isShown && it is TextView && it.text.toString() == "Retry" }
        assertEquals(0, fragment.adapter.value.itemCount)

        // Retry loads the page again.
        server.enqueue(MockResponse().setBody("{\"payment_sdk_data\":{}}"))
        retry.performClick()
        await { overlay(root).visibility == View.GONE }
        // The first load and the retry's load, the app-start call skipped.
        assertEquals("/dining/checkout_cart", taken().requestUrl!!.encodedPath)
        assertEquals("/dining/checkout_cart", taken().requestUrl!!.encodedPath)
        assertEquals(View.GONE, overlay(root).visibility)
    }
}
