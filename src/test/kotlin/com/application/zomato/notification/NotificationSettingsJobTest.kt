/*
 * Drives the notification preferences screen under Robolectric, reaching it the way a user does:
 * from the home page's settings action, through the settings list, to its notification row. A
 * MockWebServer dispatcher answers each request from a per-path queue filled by answer, and
 * records every request to PATH in sent. So each test queues the next answer before the touch that
 * triggers it, then polls sent to see what the screen posted. await and the touch helpers pump the
 * main looper so network callbacks and UI updates land before assertions.
 */
package com.application.zomato.notification

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.application.zomato.R
import com.application.zomato.activities.Splash
import com.application.zomato.app.uikit.resolveActionItem
import com.application.zomato.tabbed.home.HomeActivity
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.application.zomato.settings.activities.SettingsActivity
import com.application.zomato.testutil.nextAfterSplash
import com.zomato.commons.helpers.ResourceHelper
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Notification settings from the app's settings: the page's switches, a change saved, a failed save. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsJobTest {

    /**
     * JUnit builds a fresh instance for each test, so each test gets its own server, queues and
     * recorded requests.
     */
    private val server = MockWebServer()
    /** Answers by path, in turn; the notification page's requests are kept in [sent]. */
    private val answers = HashMap<String, java.util.ArrayDeque<MockResponse>>()
    /**
     * A blocking queue, so a test can wait up to a timeout for the screen's next call. Requests to
     * other paths are answered but not kept here.
     */
    private val sent = java.util.concurrent.LinkedBlockingQueue<RecordedRequest>()

    /**
     * Appends to the path's queue. Answers are taken first in, first out, one per request, so two
     * queued answers serve the load and then the save.
     */
    private fun answer(path: String, response: MockResponse) {
        synchronized(answers) { answers.getOrPut(path) { java.util.ArrayDeque() }.add(response) }
    }

    @Before
    fun start() {
        // Runs on the server's own threads, hence the lock on answers. A request whose path has no
        // queued answer gets a 404, for example a save tapped before its answer was queued.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // encodedPath excludes the query, so a request with parameters still matches PATH.
                val path = request.requestUrl!!.encodedPath
                if (path == PATH) sent.add(request)
                return synchronized(answers) { answers[path]?.poll() } ?: MockResponse().setResponseCode(404)
            }
        }
        server.start()
        // Pointed at the loopback server before any activity is built, so the screen's requests
        // arrive at the dispatcher above.
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        // Cleared before shutdown so later tests do not see this server's address.
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * Sleeps 20 ms, then runs the main looper's pending work, until done holds or 10 s pass. The
     * do-while idles at least once even if done is already true. The sleep gives OkHttp's
     * background threads time to deliver responses for the looper to handle. On timeout it returns
     * quietly, and the caller's next assertion reports the failure.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    /**
     * Depth-first list of v and all its descendants, each parent before its children. A leaf
     * yields a one-element list.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private companion object {
        const val PATH = "/gw/user/notification_preferences"
    }

    /**
     * One category with two items, both switched on. The tests expect the page to show three
     * switches for it, the first without text.
     */
    private val prefs = "{\"status\":\"success\",\"fullResponse\":{\"title\":{\"text\":\"Notifications\"},\"categories\":[" +
        "{\"id\":\"orders\",\"title\":{\"text\":\"Orders\"},\"items\":[" +
        "{\"id\":\"order_updates\",\"title\":{\"text\":\"Order updates\"},\"is_selected\":true}," +
        "{\"id\":\"offers\",\"title\":{\"text\":\"Offers\"},\"is_selected\":true}]}],\"footer_text\":\"Some alerts cannot be turned off\"}}"

    /**
     * Settings as the home page opens them for its menu action (with the Compose settings page switched off by its
     * local feature value: that page needs a library the build lacks), then its notification row.
     */
    private fun openNotificationSettings(loads: Boolean = true): NotificationPrefsFragment {
        // Written with commit rather than apply, so the value is stored before the activities
        // below are built.
        RuntimeEnvironment.getApplication().getSharedPreferences("feature_flags", 0).edit().putBoolean("use_compose_in_settings", false).commit()
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextAfterSplash(splash)).setup().get()
        resolveActionItem(home, ActionItemData("open_settings"), null)
        // The action only starts an intent, which Robolectric records instead of launching, so the
        // test builds the settings activity from it.
        val settingsIntent = shadowOf(home).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, settingsIntent.component!!.className)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, settingsIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Scrolling to the last adapter position makes the list bind and lay out the rows near its
        // end, so the row's text view is in the tree to be found.
        val list = views(settings.window.decorView).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first()
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        val row = views(settings.window.decorView).first { (it as? TextView)?.text?.toString() == ResourceHelper.getString(R.string.notification_settings_title) }
        // The text view itself need not be clickable, so the walk climbs parents to the first one
        // with a click listener. Its visible rectangle must be non-empty, or the tap would miss.
        val r = android.graphics.Rect().also { assertTrue(generateSequence(row) { it.parent as? View }.first { it.hasOnClickListeners() }.getGlobalVisibleRect(it)) }
        val time = android.os.SystemClock.uptimeMillis()
        // Real down and up events at the centre, rather than performClick, so the tap goes through
        // hit testing as a finger's would.
        settings.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0))
        settings.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0))
        shadowOf(Looper.getMainLooper()).idle()
        val page = Robolectric.buildActivity(NotificationPrefActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val fragment = page.supportFragmentManager.findFragmentByTag("NotificationPrefsFragment") as NotificationPrefsFragment
        // The page's first request to PATH must be a GET within 10 s. Polling also removes it from
        // sent, so later polls see only the requests that follow.
        assertEquals("GET", sent.poll(10, TimeUnit.SECONDS)!!.method)
        // Three switches means the answer has been bound. A caller expecting a failed load passes
        // false, because this count is then never reached.
        if (loads) await { switches(fragment).size == 3 }
        return fragment
    }

    /** A finger's down and up at the centre of [v], which stands on screen, through the page's window. */
    private fun touch(fragment: NotificationPrefsFragment, v: View) {
        val r = android.graphics.Rect()
        // Fails early if the view is off screen, has no height, or reaches below the window's
        // bottom edge, where a dispatched tap would land elsewhere.
        assertTrue(v.getGlobalVisibleRect(r) && r.height() > 0 && r.bottom <= fragment.requireActivity().window.decorView.height)
        val time = android.os.SystemClock.uptimeMillis()
        fragment.requireActivity().dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0))
        fragment.requireActivity().dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Every SwitchCompat in the fragment's view tree, in the order views returns them.
     */
    private fun switches(fragment: NotificationPrefsFragment) =
        views(fragment.requireView()).filterIsInstance<SwitchCompat>()

    /**
     * Matches on the switch's own text, and throws NoSuchElementException if no switch has the
     * label.
     */
    private fun itemSwitch(fragment: NotificationPrefsFragment, label: String) =
        switches(fragment).first { it.text?.toString() == label }

    @Test
    fun aSwitchedOffNotificationIsSavedAndTheServerSaysSo() {
        // Only the load is queued here. The save's answer is queued just before the save is
        // tapped.
        answer(PATH, MockResponse().setBody(prefs))
        val fragment = openNotificationSettings()
        assertEquals("Notifications", fragment.toolbarTitle.text.toString())
        assertEquals("Some alerts cannot be turned off", fragment.requireView().findViewById<TextView>(R.id.notification_prefs_footer_text).text.toString())
        // Each notification's switch carries its name.
        assertEquals(listOf("", "Order updates", "Offers"), switches(fragment).map { it.text?.toString().orEmpty() })
        // Freshly loaded values count as unchanged.
        assertFalse(fragment.viewContract!!.hasChanges.value!!)

        touch(fragment, itemSwitch(fragment, "Offers"))
        assertTrue(fragment.viewContract!!.hasChanges.value!!)
        // Queued before the tap, because the dispatcher takes the answer the moment the request
        // arrives.
        answer(PATH, MockResponse().setBody("{\"status\":\"success\",\"message\":\"Preferences saved\"}"))
        touch(fragment, fragment.requireView().findViewById<View>(R.id.notification_prefs_save_button))
        // The second request recorded for PATH is the save. Its body carries each item with its
        // current value, the toggled one now false.
        val body = sent.poll(10, TimeUnit.SECONDS)!!.body.readUtf8()
        assertTrue(body, body.contains("{\"id\":\"offers\",\"is_selected\":false}"))
        assertTrue(body, body.contains("{\"id\":\"order_updates\",\"is_selected\":true}"))
        await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Preferences saved", ShadowToast.getTextOfLatestToast())
        // A successful save clears the change flag.
        assertFalse(fragment.viewContract!!.hasChanges.value!!)
    }

    @Test
    fun aFailedLoadShowsTheErrorWhoseRetryLoadsTheSwitches() {
        answer(PATH, MockResponse().setResponseCode(500))
        // loads is false because after a 500 the three switches never show, and waiting for them
        // would spend the full 10 s.
        val fragment = openNotificationSettings(loads = false)
        val overlay = fragment.requireView().findViewById<View>(R.id.notification_prefs_overlay)
        val message = ResourceHelper.getString(R.string.something_went_wrong_generic)
        // Only views on screen with a height count, since the overlay's tree also holds hidden
        // views.
        fun shown() = views(overlay).filter { it.isShown && it.height > 0 }
        await { shown().any { it is TextView && it.text.toString() == message } }
        assertTrue(shown().any { it is TextView && it.text.toString() == message })

        // A finger on Retry asks again; the switches show.
        answer(PATH, MockResponse().setBody(prefs))
        // single fails if the error state shows no button or more than one.
        val retry = shown().filterIsInstance<android.widget.Button>().single()
        val r = android.graphics.Rect()
        assertTrue(retry.getGlobalVisibleRect(r) && r.height() > 0 && r.bottom <= fragment.requireActivity().window.decorView.height)
        val time = android.os.SystemClock.uptimeMillis()
        fragment.requireActivity().dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0))
        fragment.requireActivity().dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0))
        shadowOf(Looper.getMainLooper()).idle()
        // The retry sends a fresh GET, served by the prefs answer queued above.
        assertEquals("GET", sent.poll(10, TimeUnit.SECONDS)!!.method)
        await { switches(fragment).count { it.isShown } == 3 }
        assertEquals(listOf("", "Order updates", "Offers"), switches(fragment).filter { it.isShown }.map { it.text?.toString().orEmpty() })
        // Once the switches have loaded, the error overlay is hidden.
        assertFalse(overlay.isShown)
    }

    @Test
    fun aFailedSaveSaysSoAndKeepsTheChangeToAskAboutOnLeaving() {
        answer(PATH, MockResponse().setBody(prefs))
        val fragment = openNotificationSettings()
        // Switching off an item that loaded as on makes hasChanges true.
        touch(fragment, itemSwitch(fragment, "Order updates"))
        answer(PATH, MockResponse().setResponseCode(500))
        touch(fragment, fragment.requireView().findViewById<View>(R.id.notification_prefs_save_button))
        // Takes the failed save's request off the queue. Its body is not checked here.
        sent.poll(10, TimeUnit.SECONDS)
        await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(ResourceHelper.getString(R.string.something_went_wrong_generic), ShadowToast.getTextOfLatestToast())
        // A failed save leaves the change pending.
        assertTrue(fragment.viewContract!!.hasChanges.value!!)
        // Leaving by the page's back now asks first instead of closing; a finger on Discard leaves.
        touch(fragment, fragment.requireView().findViewById<View>(R.id.notification_prefs_back))
        // Back does not finish the activity while a change is pending.
        assertFalse(fragment.requireActivity().isFinishing)
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Discard is found by its visible label in the dialog's own window, not the activity's.
        val discard = views(dialog.window!!.decorView).first { it is TextView && it.isShown && it.text.toString() == ResourceHelper.getString(R.string.discard) }
        val r = android.graphics.Rect().also { assertTrue(discard.getGlobalVisibleRect(it) && it.height() > 0) }
        val time = android.os.SystemClock.uptimeMillis()
        // Dispatched to the dialog, whose window is the one on top.
        dialog.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0))
        dialog.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        // Discard both dismisses the dialog and finishes the activity.
        assertTrue(fragment.requireActivity().isFinishing)
    }
}
