package com.application.zomato.zplv2

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.routers.ShortlinkRouter
import com.application.zomato.testutil.nextAfterSplash
import com.application.zomato.zplv2.view.ZPLMatchActivity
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
import java.util.concurrent.TimeUnit

/** The match game from a link: the match page's toolbar and question rows as the server sends them; the league's home tab. */
@RunWith(RobolectricTestRunner::class)
class ZPLMatchJobTest {

    private val server = MockWebServer()
    /**
     * Counts successful match loads. The first returns MATCH and every later one returns ANSWERED.
     */
    private var matchLoads = 0
    /** How many first loads of the match page (or the league tab) the server fails. */
    private var failures = 0
    /**
     * Counts successful landing loads. The first shows "Join the league" and later ones show
     * "Joined".
     */
    private var landingLoads = 0

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The query string is dropped, so paths are compared without it.
                val path = request.path!!.substringBefore('?')
                // The decrement happens only on match or landing paths. With failures = 1, the
                // first such load sees 1 > 0 and gets a 500, leaving 0; the next sees 0 and goes
                // on, and the counter then keeps falling below zero. A failed load returns before
                // matchLoads or landingLoads is raised, so the retry still gets the first page.
                if ((path == "/gamification/zpl/match" || path == "/gamification/zpl/landing") && failures-- > 0) return MockResponse().setResponseCode(500)
                // A path with no body here maps to null and then to a 404.
                return when (path) {
                    "/gamification/zpl/match" -> if (matchLoads++ == 0) MATCH else ANSWERED
                    "/gamification/zpl/answer" -> ANSWER_OK
                    "/gamification/zpl/poll" -> POLLED
                    "/tabbed/home" -> HOME
                    "/user/address/get" -> ADDRESSES
                    "/gamification/zpl/landing" -> if (landingLoads++ == 0) LANDING else LANDING.replace("Join the league", "Joined")
                    "/gamification/zpl/join" -> "{\"status\":\"success\"}"
                    else -> null
                }?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(404)
            }
        }
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * Collects the text of every visible TextView, depth first. An invisible group drops its whole
     * subtree.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the first view of the type in depth-first order, which may be v itself.
     */
    private fun <T : View> find(v: View, type: Class<T>): T? = when {
        type.isInstance(v) -> type.cast(v)
        v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it), type) }.firstOrNull()
        else -> null
    }

    /** A finger's touch at the middle of [v], through the window. */
    private fun tap(activity: android.app.Activity, v: View) {
        // The touch lands at the centre of the view's visible rectangle in window coordinates.
        // Running the looper afterwards lets click handlers and posted work run.
        val r = android.graphics.Rect().also { v.getGlobalVisibleRect(it) }
        val time = android.os.SystemClock.uptimeMillis()
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0))
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openMatch(): ZPLMatchActivity {
        // Opens the link through the router activity. Running the looper lets it start its next
        // activities.
        val router = Robolectric.buildActivity(ShortlinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("zomato://zpl"))).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Takes started intents until one targets ZPLMatchActivity; if none does, the sequence
        // ends and first() throws.
        val page = generateSequence { shadowOf(router).nextStartedActivity }
            .first { it.component?.className == ZPLMatchActivity::class.java.name }
        // Read before the match activity is built, because building it makes the load that uses up
        // the failure.
        val failing = failures > 0
        val match = Robolectric.buildActivity(ZPLMatchActivity::class.java, page).setup().get()
        if (failing) {
            // The failed load shows its message and Retry on the window; a finger on Retry loads the page again.
            val retry = { find(match.window.decorView, android.widget.Button::class.java)?.takeIf { it.isShown } }
            waitFor { retry() != null }
            assertTrue(texts(match.window.decorView).toString(), texts(match.window.decorView).containsAll(listOf("Something went wrong", "Retry")))
            val r = android.graphics.Rect()
            // Retry must be fully on screen: its visible rectangle is as tall as the button, and
            // it ends above the window's bottom.
            assertTrue(retry()!!.getGlobalVisibleRect(r) && r.height() == retry()!!.height && r.bottom <= match.window.decorView.height)
            tap(match, retry()!!)
        }
        // The page counts as loaded once its list has both rows from MATCH.
        waitFor { (find(match.window.decorView, RecyclerView::class.java)?.adapter?.itemCount ?: 0) >= 2 }
        return match
    }

    /**
     * Gives up after 10 seconds without failing, so the assertion after it reports the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && !done()) {
            // The clock moves on too, so the page's polling delay passes.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun aMatchLinkOpensTheMatchWithItsQuestions() {
        failures = 1
        val match = openMatch()
        val list = find(match.window.decorView, RecyclerView::class.java)
        assertEquals(2, list!!.adapter!!.itemCount)
        val shown = texts(match.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("CSK vs MI", "Who wins the toss?", "Top scorer?")))
        // Skips requests outside /gamification. The first one left is the failed match load, which
        // must have been a POST.
        var request = server.takeRequest(10, TimeUnit.SECONDS)!!
        while (!request.path!!.startsWith("/gamification")) request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("POST", request.method)
        // A finger on the toolbar's left icon runs the icon's action: its link opens.
        val toolbar = find(match.window.decorView, com.zomato.gamification.trivia.views.TriviaToolbar::class.java)!!
        // The first child of the toolbar's first child is taken as the left icon, and the touch
        // goes to its centre.
        val r = android.graphics.Rect().also { (toolbar.getChildAt(0) as ViewGroup).getChildAt(0).getGlobalVisibleRect(it) }
        val time = android.os.SystemClock.uptimeMillis()
        match.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0))
        match.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0))
        // The host is "awards", from the deeplink of the left icon in MATCH.
        waitFor { shadowOf(match).peekNextStartedActivity()?.data?.host == "awards" }
        assertEquals("awards", shadowOf(match).nextStartedActivity.data?.host)
    }

    /** Tapping an answer posts it; the server's follow-up refresh reloads the page with its next state. */
    @Test
    fun answeringAQuestionPostsTheAnswerAndShowsTheNextState() {
        val match = openMatch()
        val list = find(match.window.decorView, RecyclerView::class.java)!!
        // Row 0 posts its answer to gamification/zpl/answer. ANSWER_OK's refresh_pages action then
        // reloads the match, and the second load returns ANSWERED.
        tap(match, list.layoutManager!!.findViewByPosition(0)!!)
        waitFor { texts(match.window.decorView).contains("You picked CSK") }
        assertTrue(texts(match.window.decorView).toString(), texts(match.window.decorView).contains("You picked CSK"))
        // Drains requests until none arrives within a second, keeping each path with its body.
        val paths = generateSequence { server.takeRequest(1, TimeUnit.SECONDS) }.map { it.path to it.body.readUtf8() }.toList()
        assertTrue(paths.toString(), paths.any { it.first == "/gamification/zpl/answer" && it.second.contains("\"option\":\"csk\"") })
        // The last match load comes after the first answer, so the new state comes from a reload
        // after posting.
        assertTrue(paths.toString(), paths.indexOfLast { it.first == "/gamification/zpl/match" } > paths.indexOfFirst { it.first == "/gamification/zpl/answer" })
    }

    /** A live match polls its polling url and the polled row replaces the row on screen. */
    @Test
    fun aLiveMatchPollsAndRefreshesItsRows() {
        val match = openMatch()
        // The wait moves the clock past the polling interval, and the polled row replaces the
        // first row.
        waitFor { texts(match.window.decorView).contains("Toss: CSK won") }
        assertTrue(texts(match.window.decorView).toString(), texts(match.window.decorView).contains("Toss: CSK won"))
        val polled = generateSequence { server.takeRequest(1, TimeUnit.SECONDS) }.first { it.path == "/gamification/zpl/poll" }
        assertEquals("POST", polled.method)
    }

    /**
     * The league's home tab: a finger on it shows its page; a failed load shows its message and Retry, a finger on
     * Retry loads the rows and the bottom button, whose call is posted by finger and reloads the page.
     */
    @Test
    fun theLeagueTabLoadsItsPageAndItsButtonJoins() {
        failures = 1
        // The splash is built first, and nextAfterSplash gives the intent it hands on to the home.
        val splash = Robolectric.buildActivity(com.application.zomato.activities.Splash::class.java).setup().get()
        val home = Robolectric.buildActivity(com.application.zomato.tabbed.home.HomeActivity::class.java, nextAfterSplash(splash)).setup().get()
        // The home asks for a place: a finger on the saved one, whose result goes back to the home.
        val search = shadowOf(home).nextStartedActivityForResult
        // The picker is built from the intent the home started for a result, so its result can be
        // handed back.
        val picker = Robolectric.buildActivity(com.application.zomato.location.search.ConsumerLocationSearchActivity::class.java, search.intent).setup().get()
        val places = picker.findViewById<RecyclerView>(com.application.zomato.R.id.recycler_view)
        // ADDRESSES has exactly one saved address, which gives one row.
        waitFor { places.childCount == 1 }
        tap(picker, places.getChildAt(0))
        waitFor { picker.isFinishing }
        // Hands the picker's result code and intent back to the home as the result of its request.
        shadowOf(home).receiveResult(search.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        val bar = home.binding.bottomNavigation
        // HOME has two tabs, so the bar has two children, and the second one is the league.
        waitFor { bar.childCount == 2 }
        tap(home, bar.getChildAt(1))
        val error = home.findViewById<ViewGroup>(com.application.zomato.R.id.zpl_error_view)
        waitFor { error.isShown }
        // With failures = 1, the first landing load fails, and the error view shows its message
        // and Retry.
        assertEquals(listOf("Something went wrong", "Retry"), texts(error))
        // The retried landing load is the first successful one, so it returns LANDING.
        tap(home, error.getChildAt(1))
        val cta = home.findViewById<TextView>(com.application.zomato.R.id.zpl_cta)
        waitFor { cta.isShown }
        assertTrue(texts(home.window.decorView).toString(), texts(home.window.decorView).containsAll(listOf("Pick your team", "Win vouchers", "Join the league")))
        val r = android.graphics.Rect().also { cta.getGlobalVisibleRect(it) }
        // The button must be fully visible and end above the top of the bottom bar in the window.
        assertTrue("$r", r.height() == cta.height && r.bottom <= IntArray(2).also { bar.getLocationInWindow(it) }[1])
        tap(home, cta)
        // The join call is followed by a landing reload. landingLoads is now 1, so the button text
        // becomes "Joined".
        waitFor { cta.text == "Joined" }
        assertEquals("Joined", cta.text.toString())
        val join = generateSequence { server.takeRequest(1, TimeUnit.SECONDS) }.first { it.path == "/gamification/zpl/join" }
        // The join request's body is the body string from the button's multi action, unchanged.
        assertEquals("{\"team\":\"csk\"}", join.body.readUtf8())
    }

    companion object {
        /**
         * The toolbar has a title and one left icon with a deeplink. There are two rows: the first
         * posts an answer on tap and the second has no action. It also sets polling every 5000 ms
         * to the poll url.
         */
        private const val MATCH = "{\"status\":\"success\",\"toolbar\":{\"title\":{\"text\":\"CSK vs MI\"},\"left_icons\":[{\"icon\":{\"code\":\"e90d\"}," +
            "\"click_action\":{\"type\":\"deeplink\",\"deeplink\":{\"url\":\"zomato://awards\"}}}]},\"results\":[" +
            "{\"type\":\"action_snippet_type_1\",\"action_snippet_type_1\":{\"title\":{\"text\":\"Who wins the toss?\"}," +
            "\"click_action\":{\"type\":\"api_call_on_tap\",\"api_call_on_tap\":{\"url\":\"gamification/zpl/answer\",\"post_body\":\"{\\\"option\\\":\\\"csk\\\"}\"}}}}," +
            "{\"type\":\"action_snippet_type_2\",\"action_snippet_type_2\":{\"title\":{\"text\":\"Top scorer?\"}}}]," +
            "\"polling_data\":{\"polling_interval\":5000,\"api_data\":{\"url\":\"gamification/zpl/poll\"}}}"
        /**
         * The refresh_pages action names the zpl_match page type, and that reloads the match page
         * after an answer.
         */
        private const val ANSWER_OK = "{\"status\":\"success\",\"action\":{\"type\":\"refresh_pages\",\"refresh_pages\":[{\"type\":\"zpl_match\"}]}}"
        /**
         * Served for every match load after the first. Its first row replaces the question with
         * the picked answer.
         */
        private const val ANSWERED = "{\"status\":\"success\",\"results\":[" +
            "{\"type\":\"action_snippet_type_1\",\"action_snippet_type_1\":{\"title\":{\"text\":\"You picked CSK\"}}}," +
            "{\"type\":\"action_snippet_type_2\",\"action_snippet_type_2\":{\"title\":{\"text\":\"Top scorer?\"}}}]}"
        /**
         * The second tab's subtab has the page type PAGE_ZPL, which is the league tab the test
         * taps.
         */
        private const val HOME = "{\"tabs\":[{\"id\":\"home\",\"title\":{\"text\":\"Delivery\"},\"subtabs\":[{\"page_type\":\"PAGE_ORDER\"}]}," +
            "{\"id\":\"zpl\",\"title\":{\"text\":\"League\"},\"subtabs\":[{\"page_type\":\"PAGE_ZPL\"}]}]}"
        /**
         * One saved address, which the place picker lists as its only row.
         */
        private const val ADDRESSES = "{\"user\":{\"addresses\":[{\"id\":12,\"display_title\":\"Work\",\"location\":\"Connaught Place\"}]}}"
        /**
         * Two rows and a bottom button whose multi action posts the join body to
         * gamification/zpl/join.
         */
        private const val LANDING = "{\"status\":\"success\",\"results\":[" +
            "{\"type\":\"action_snippet_type_1\",\"action_snippet_type_1\":{\"title\":{\"text\":\"Pick your team\"}}}," +
            "{\"type\":\"action_snippet_type_1\",\"action_snippet_type_1\":{\"title\":{\"text\":\"Win vouchers\"}}}]," +
            "\"bottom_button\":{\"text\":\"Join the league\",\"click_action\":{\"type\":\"api_call_multi_action\"," +
            "\"api_call_multi_action\":{\"url\":\"gamification/zpl/join\",\"body\":\"{\\\"team\\\":\\\"csk\\\"}\"}}}}"
        /**
         * A single row, which replaces the first row on screen when a poll is answered.
         */
        private const val POLLED = "{\"status\":\"success\",\"results\":[" +
            "{\"type\":\"action_snippet_type_1\",\"action_snippet_type_1\":{\"title\":{\"text\":\"Toss: CSK won\"}}}]}"
    }
}
