/*
 * Drives the gold plans page with a link and a finger to check the activation-code sheet's
 * spinner, against a loopback server whose code check holds its answer until the test releases it.
 * The router is built from a link, and the plans page is built from the intent the router starts;
 * the test then taps the bottom button, types a code and taps Apply. The dispatcher thread sets
 * [checked] and then waits on [answer], so the spinner can be seen while the request is open.
 * Counting down lets the failed answer through, after which the spinner must be gone and the
 * server's message shown.
 */
package com.application.zomato.pro

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.application.zomato.pro.common.snippets.activationCodeBottomSheet.ProActivationCodeBottomSheet
import com.application.zomato.pro.homepage.view.ProHomePageActivity
import com.application.zomato.routers.ShortlinkRouter
import com.zomato.ui.atomiclib.atom.ZButton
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
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The gold page's activation-code sheet shows its spinner only while the server checks a code. */
@RunWith(RobolectricTestRunner::class)
class GoldActivationCodeSheetTest {

    /**
     * A fresh server for each test; start binds it and points the app's base URL at it, and stop
     * shuts it down.
     */
    private val server = MockWebServer()
    /**
     * Holds the code check's answer on the server thread until the test counts it down; a single
     * count releases it.
     */
    private val answer = CountDownLatch(1)
    /**
     * Written on the dispatcher's thread and read on the test thread inside await, hence volatile.
     */
    @Volatile private var checked = false

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            // Routes on the path without its query, so parameters the app appends don't change
            // which answer is chosen; any other path gets an empty object.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path?.substringBefore('?')) {
                "/gold/plan_page" -> MockResponse().setBody("{\"results\":[],\"bottom_button\":{\"text\":\"Have an activation code?\"," +
                    "\"click_action\":{\"type\":\"pro_apply_activation_code\",\"pro_apply_activation_code\":{\"title\":{\"text\":\"Enter your code\"},\"button\":{\"text\":\"Apply\"}}}}}")
                "/gold/apply_activation_code" -> {
                    checked = true
                    // Blocks the dispatcher for up to ten seconds so the request stays open while
                    // the test looks at the spinner; the timeout stops a test that never counts
                    // down from hanging the server.
                    answer.await(10, TimeUnit.SECONDS)
                    MockResponse().setBody("{\"response\":{\"status\":\"failed\",\"message\":\"This code has expired\"}}")
                }
                else -> MockResponse().setBody("{}")
            }
        }
        server.start()
        // Set only after start, because the URL carries the port the server bound.
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        // Releases a dispatcher that may still be waiting, so shutdown doesn't sit out the
        // ten-second block.
        answer.countDown()
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * Polls [done] for up to ten seconds, idling the main looper between checks so posted work and
     * network callbacks can run; on timeout it returns quietly and the next assertion reports the
     * failure.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** A finger's tap (down, up) at the centre of [v], through the window it is drawn in. */
    private fun tap(v: View) {
        // Window coordinates are what the root view's dispatchTouchEvent expects.
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        // The centre of the view: a view at (100, 400) that is 200 wide and 80 high is tapped at
        // (200, 440).
        val (x, y) = at[0] + v.width / 2f to at[1] + v.height / 2f
        val t = SystemClock.uptimeMillis()
        v.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // The same down time with an event time 50 ms later makes a short press, so it reads as a
        // click.
        v.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theSpinnerShowsOnlyWhileTheCodeIsChecked() {
        val router = Robolectric.buildActivity(ShortlinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("zomato://pro"))).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Walks the router's started intents until it meets the plans page's; first fails if none
        // matches.
        val page = generateSequence { shadowOf(router).nextStartedActivity }.first { it.component?.className == ProHomePageActivity::class.java.name }
        val plans = Robolectric.buildActivity(ProHomePageActivity::class.java, page).setup().get()
        var button: ZButton? = null
        // find returns the first ZButton in the tree, so the text check confirms it is the page's
        // bottom button and not some other button.
        await { button = find(plans.window.decorView); button?.text?.toString() == "Have an activation code?" && button!!.isShown }
        tap(button!!)
        var sheet: ProActivationCodeBottomSheet? = null
        // The sheet is added by tag after the tap; waiting until its submit button is shown
        // ensures its view exists before requireView.
        await { sheet = plans.supportFragmentManager.findFragmentByTag("ProActivationCodeBottomSheet") as ProActivationCodeBottomSheet?; sheet?.submitButton?.isShown == true }
        val loader = sheet!!.requireView().findViewById<View>(com.application.zomato.R.id.loader)
        // Opened, the sheet shows no spinner.
        assertTrue(!loader.isShown)

        // Applied, the spinner shows while the server checks the code, and goes with its answer.
        tap(sheet!!.inputField!!.editText!!)
        // Key events for each character from the virtual keyboard map, sent through the sheet's
        // dialog to the focused field as typing would send them.
        android.view.KeyCharacterMap.load(android.view.KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("GOLD50".toCharArray()).forEach { sheet!!.dialog!!.dispatchKeyEvent(it) }
        assertEquals("GOLD50", sheet!!.inputField!!.editText!!.text.toString())
        tap(sheet!!.submitButton!!)
        // Both must hold: the request has reached the server, and the spinner is up while the
        // answer is still held back.
        await { checked && loader.isShown }
        assertTrue(loader.isShown && loader.height > 0)
        answer.countDown()
        await { !loader.isShown }
        assertEquals(View.GONE, loader.visibility)
        assertEquals("This code has expired", sheet!!.requireView().findViewById<android.widget.TextView>(com.application.zomato.R.id.message).text.toString())
    }

    /**
     * Depth-first, children in index order; the first ZButton found wins.
     */
    private fun find(v: View): ZButton? = when (v) {
        is ZButton -> v
        is android.view.ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull()
        else -> null
    }
}
