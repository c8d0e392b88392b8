/*
 * An end-to-end Robolectric test of the home screen with an aerobar. A MockWebServer answers the
 * home tabs, aerobar, saved addresses and search requests by path prefix, and its URL is put in
 * the app.api.base_url system property before any screen starts. The test goes from splash to home
 * and then to the location picker, picks the single saved address and returns the result to the
 * home. After the tab bar and aerobar lay out, it checks that the aerobar sits right on the tab
 * bar at the window's foot. It then taps each tab by dispatched touches and checks that the shown
 * aerobar item has only non-blank text rows filling its first child.
 */
package com.application.zomato.tabbed.home

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.R
import com.application.zomato.activities.Splash
import com.application.zomato.location.search.ConsumerLocationSearchActivity
import com.application.zomato.testutil.nextAfterSplash
import com.zomato.ui.android.aerobar.AeroBarConstants
import com.zomato.ui.android.aerobar.AeroBarView
import com.zomato.ui.android.aerobar.AerobarManager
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
import java.time.Duration

/** The home with an aerobar, on the 320x470 window, by finger. */
@RunWith(RobolectricTestRunner::class)
class HomeAerobarJobTest {

    private val server = MockWebServer()

    @Before
    fun start() {
        // Routing is by path prefix, so query strings do not affect the answer; any other path
        // gets a 404.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty()
                return when {
                    path.startsWith("/tabbed/home") -> MockResponse().setBody(HOME)
                    path.startsWith("/aerobar") -> MockResponse().setBody(AEROBAR)
                    path.startsWith("/user/address/get") -> MockResponse().setBody(ADDRESSES)
                    path.startsWith("/gw/search") -> MockResponse().setBody("{\"results\": []}")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        // Set after start, because url() needs the server's bound port; stop clears it again.
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        // The manager is process-wide: later tests start without these bars.
        AerobarManager.aerobarStack.clear()
        AerobarManager.callbacks.clear()
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * Unlike a bare idle, each pass also advances the main looper by 30 ms of virtual time, so
     * delayed tasks such as layout animations progress while network answers arrive from other
     * threads. After 10 s of real time it returns without failing, and the assertions that follow
     * report the failure.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30))
        }
    }

    /**
     * The view's top edge in window coordinates, taken from index 1 of getLocationInWindow.
     */
    private fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]

    /** A finger's touch at the middle of [v], through the window. */
    private fun tap(activity: Activity, v: View) {
        // The coordinates are window-relative because the events are dispatched through the
        // activity's window.
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f
        val y = at[1] + v.height / 2f
        val time = SystemClock.uptimeMillis()
        // Down and up at the same point, 50 ms apart, with no meta state; both events share the
        // down time as their gesture start.
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        // The view's click runs from the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The shown views of [v] that have no children and take room. */
    private fun shownLeaves(v: View): List<View> = when {
        // A hidden or zero-height view contributes nothing, and neither does anything inside it.
        !v.isShown || v.height == 0 -> emptyList()
        // A group with children is replaced by its children's leaves. A group with no children
        // counts as a leaf itself, and it then fails the TextView check below.
        v is ViewGroup && v.childCount > 0 -> (0 until v.childCount).flatMap { shownLeaves(v.getChildAt(it)) }
        else -> listOf(v)
    }

    @Test
    fun withAnAerobarShownEachTabSwitchesByFingerAndTheBarShowsNoEmptyRows() {
        // Home screens of earlier tests were never paused: they would stay registered with the process-wide manager.
        AerobarManager.callbacks.clear()
        // Resets the manager's process-wide flag as well as its callbacks before any screen is
        // built.
        AerobarManager.isApiCalled = false
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextAfterSplash(splash)).setup().get()
        // The home asks for a place: the user taps the saved one, whose result goes back to the home.
        val search = shadowOf(home).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(ConsumerLocationSearchActivity::class.java, search.intent).setup().get()
        val places = picker.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        // One row, for the single address in ADDRESSES.
        await { places.childCount == 1 }
        places.getChildAt(0).performClick()
        await { picker.isFinishing }
        // Hands the picker's result code and intent back to the home as the answer to the request
        // it was started with.
        shadowOf(home).receiveResult(search.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        val bar = home.binding.bottomNavigation
        val aerobar = AeroBarConstants.findContainer(home)!!
        val pager = home.findViewById<ViewGroup>(R.id.viewpager_aerobar)
        // Waits for two tabs (one per tab in HOME), everything shown, the pager filled, and the
        // aerobar ending at or above the bar's top.
        await { bar.childCount == 2 && bar.isShown && aerobar.isShown && pager.childCount > 0 && top(aerobar) + aerobar.height <= top(bar) }
        assertTrue(aerobar.height > 0)
        // The aerobar stands on the tab bar, which reaches the window's foot.
        assertEquals(top(bar), top(aerobar) + aerobar.height)
        assertEquals(home.window.decorView.height, top(bar) + bar.height)

        // A finger on each tab selects it and shows its page.
        tap(home, bar.getChildAt(1))
        // The pager index follows the tab index, so tab 1 is the second tab in HOME.
        await { home.binding.viewPager.currentItem == 1 }
        assertEquals(1, home.binding.viewPager.currentItem)
        tap(home, bar.getChildAt(0))
        await { home.binding.viewPager.currentItem == 0 }
        assertEquals(0, home.binding.viewPager.currentItem)

        // The bar's rows are its texts, with nothing empty taking room.
        val item = (0 until pager.childCount).map { pager.getChildAt(it) as AeroBarView }.first { it.isShown }
        val rows = shownLeaves(item)
        // The message lists the rows' texts and is shown if the check fails; a leaf that is not a
        // TextView appears as null.
        assertTrue(rows.map { (it as? TextView)?.text }.toString(), rows.all { it is TextView && it.text.isNotBlank() })
        assertTrue(rows.map { (it as TextView).text.toString() }.toString(),
            rows.map { (it as TextView).text.toString() } in listOf(listOf("Your order is on the way", "Arriving in 12 mins"), listOf("Rate your last order", "Give it stars")))
        // The rows' heights add up to the item's first child's height, so no padding or empty view
        // takes room in it.
        assertEquals((item.getChildAt(0) as ViewGroup).height, rows.sumOf { it.height })
    }

    private companion object {
        /**
         * Two tabs with one subtab each, so the bottom bar gets two children.
         */
        val HOME = """
            {"tabs": [
              {"id": "home", "track_id": "home", "title": {"text": "Delivery"},
               "subtabs": [{"page_type": "PAGE_ORDER", "extra_data": {"track_id": "order"}}]},
              {"id": "goout", "track_id": "goout", "title": {"text": "Dining"},
               "subtabs": [{"page_type": "PAGE_DINE_OUT", "extra_data": {"track_id": "dineout"}}]}
            ]}
        """.trimIndent()

        const val ADDRESSES = """{"user": {"addresses": [{"id": 12, "display_title": "Work", "location": "Connaught Place"}]}}"""

        /**
         * One aerobar group with two items and max_to_show 2; each item supplies the title and
         * subtitle rows the test checks.
         */
        val AEROBAR = """
            {"server_timestamp": 1700000000,
             "aerobars": [{"max_to_show": 2, "items": [
               {"id": "order_71", "title": "Your order is on the way", "subtitle": "Arriving in 12 mins", "deeplink": "zomato://order/71"},
               {"id": "rate_70", "title": "Rate your last order", "subtitle": "Give it stars", "deeplink": "zomato://order/70"}
             ]}]}
        """.trimIndent()
    }
}
