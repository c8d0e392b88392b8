package com.application.zomato.appblocker

import android.os.Looper
import com.application.zomato.activities.Splash
import com.application.zomato.tabbed.home.HomeActivity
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
    private val appStartCalls = CopyOnWriteArrayList<String>()
    private var appStartAnswer = "{}"

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty()
                if (path.startsWith("/appstart")) {
                    appStartCalls += path
                    return MockResponse().setBody(appStartAnswer)
                }
                return MockResponse().setResponseCode(404)
            }
        }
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
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && appStartCalls.isEmpty()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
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
        assertEquals(1, appStartCalls.size)
        val dialog = blocker(home)
        assertTrue("no blocker shown", dialog != null)
        assertFalse(dialog!!.isCancelable)
        assertEquals("https://www.app.example/update", shadowOf(dialog.view!!.let { (it as android.view.ViewGroup).getChildAt(0) as android.webkit.WebView }).lastLoadedUrl)
    }

    @Test
    fun aBlockerMarkedCancellableCanBeClosed() {
        appStartAnswer = """{"app_blocker": {"type": "soft_update", "is_cancellable": 1, "link": "https://www.app.example/update"}}"""
        assertTrue(blocker(startApp())!!.isCancelable)
    }

    @Test
    fun noBlockerWithoutOneInTheAnswer() {
        appStartAnswer = """{"country_id": 1}"""
        val home = startApp()
        assertEquals(1, appStartCalls.size)
        assertTrue(blocker(home) == null)
    }
}
