/*
 * Robolectric tests of the app-start call made while the app goes from Splash to the home, and of
 * the blocker dialog its answer can ask for. The dispatcher records each path starting with
 * "/appstart" and answers it with appStartAnswer; every other path gets a 404. startApp polls
 * until the first app-start call is seen and then idles a while longer so the home can handle the
 * answer. The tests check the call count, whether AppBlockerWebViewDialogFragment is shown and
 * cancelable, and how its WebView reacts to a failed load and a tap on Retry.
 */
package com.application.zomato.appblocker

import android.os.Looper
import com.application.zomato.activities.Splash
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.testutil.nextAfterSplash
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList

/** The app-start call made as the app starts, and the forced-update blocker its answer asks for. */
@RunWith(RobolectricTestRunner::class)
class AppBlockerTest {

    private val server = MockWebServer()
    /**
     * Added to from the server's threads while the test thread reads it, so a copy-on-write list
     * is used.
     */
    private val appStartCalls = CopyOnWriteArrayList<String>()
    /**
     * Each test sets this answer before calling startApp; "{}" is only the default.
     */
    private var appStartAnswer = "{}"

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The path keeps its query string, so startsWith still matches an app-start call
                // that carries parameters.
                val path = request.path.orEmpty()
                if (path.startsWith("/appstart")) {
                    appStartCalls += path
                    return MockResponse().setBody(appStartAnswer)
                }
                return MockResponse().setResponseCode(404)
            }
        }
        // Binds to loopback on port 0, which lets the system pick a free port.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /** Starts the app from Splash and waits until the home has handled the app-start answer. */
    private fun startApp(): HomeActivity {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextAfterSplash(splash)).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        // Waits up to 10 seconds for the first app-start call, idling the main looper between
        // sleeps.
        while (System.currentTimeMillis() < deadline && appStartCalls.isEmpty()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The answer can still be in flight after the call is recorded, and no blocker is also a
        // valid outcome, so a fixed 20 more rounds of idling stand in for a condition to wait on.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return home
    }

    private fun blocker(home: HomeActivity) =
        home.supportFragmentManager.findFragmentByTag(AppBlockerWebViewDialogFragment.TAG) as AppBlockerWebViewDialogFragment?

    @Test
    fun aForcedUpdateBlocksTheHomeAndCannotBeClosed() {
        appStartAnswer = """{"app_blocker": {"type": "force_update", "is_cancellable": 0, "link": "https://www.app.example/update"}}"""
        val home = startApp()
        // Exactly one app-start call, not one per started activity.
        assertEquals(1, appStartCalls.size)
        val dialog = blocker(home)
        assertTrue("no blocker shown", dialog != null)
        assertFalse(dialog!!.isCancelable)
        // The WebView is expected as the first child of the dialog's root view; the casts fail
        // otherwise.
        val page = (dialog.view as android.view.ViewGroup).getChildAt(0) as android.webkit.WebView
        assertEquals("https://www.app.example/update", shadowOf(page).lastLoadedUrl)

        // The page fails to load (the web engine, absent here, says so): the message and Retry show; a finger on Retry loads it again.
        @Suppress("DEPRECATION")
        shadowOf(page).webViewClient.onReceivedError(page, android.webkit.WebViewClient.ERROR_HOST_LOOKUP, "offline", "https://www.app.example/update")
        // Runs whatever the error handler posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        // Lists every view in the tree that is shown and has a height, each parent before its
        // children.
        fun shown(v: android.view.View): List<android.view.View> = listOf(v).filter { it.isShown && it.height > 0 } +
            if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { shown(v.getChildAt(it)) } else emptyList()
        val window = dialog.dialog!!.window!!.decorView
        val message = home.getString(com.application.zomato.R.string.something_went_wrong_generic)
        assertTrue(shown(window).any { it is android.widget.TextView && it.text.toString() == message })
        val retry = shown(window).filterIsInstance<android.widget.Button>().single()
        // The Retry button must have a non-empty visible rectangle that ends inside the window, so
        // a tap at its centre can reach it.
        val r = android.graphics.Rect().also { assertTrue(retry.getGlobalVisibleRect(it) && it.height() > 0 && it.bottom <= window.height) }
        val time = android.os.SystemClock.uptimeMillis()
        // A down and an up 50 ms apart at the button's centre, sent through the dialog, test the
        // tap the way a finger would rather than calling performClick.
        dialog.dialog!!.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0))
        dialog.dialog!!.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0))
        shadowOf(Looper.getMainLooper()).idle()
        // The same link is loaded again after Retry.
        assertEquals("https://www.app.example/update", shadowOf(page).lastLoadedUrl)
        // Retry hides itself once it is used.
        assertFalse(retry.isShown)
    }

    @Test
    fun aBlockerMarkedCancellableCanBeClosed() {
        appStartAnswer = """{"app_blocker": {"type": "soft_update", "is_cancellable": 1, "link": "https://www.app.example/update"}}"""
        // An is_cancellable of 1 makes the shown blocker cancelable.
        assertTrue(blocker(startApp())!!.isCancelable)
    }

    @Test
    fun noBlockerWithoutOneInTheAnswer() {
        // An answer without app_blocker still counts as one app-start call, but no blocker
        // fragment is added.
        appStartAnswer = """{"country_id": 1}"""
        val home = startApp()
        assertEquals(1, appStartCalls.size)
        assertTrue(blocker(home) == null)
    }
}
