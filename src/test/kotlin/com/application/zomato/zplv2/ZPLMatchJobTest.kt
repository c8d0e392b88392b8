package com.application.zomato.zplv2

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.routers.ShortlinkRouter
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

/** The match game from a link: the match page's toolbar and question rows as the server sends them. */
@RunWith(RobolectricTestRunner::class)
class ZPLMatchJobTest {

    private val server = MockWebServer()
    private var matchLoads = 0

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(when (request.path) {
                "/gamification/zpl/match" -> if (matchLoads++ == 0) MATCH else ANSWERED
                "/gamification/zpl/answer" -> ANSWER_OK
                "/gamification/zpl/poll" -> POLLED
                else -> "{}"
            })
        }
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <T : View> find(v: View, type: Class<T>): T? = when {
        type.isInstance(v) -> type.cast(v)
        v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it), type) }.firstOrNull()
        else -> null
    }

    private fun openMatch(): ZPLMatchActivity {
        val router = Robolectric.buildActivity(ShortlinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("zomato://zpl"))).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = generateSequence { shadowOf(router).nextStartedActivity }
            .first { it.component?.className == ZPLMatchActivity::class.java.name }
        val match = Robolectric.buildActivity(ZPLMatchActivity::class.java, page).setup().get()
        waitFor { (find(match.window.decorView, RecyclerView::class.java)?.adapter?.itemCount ?: 0) >= 2 }
        return match
    }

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
        val match = openMatch()
        val list = find(match.window.decorView, RecyclerView::class.java)
        assertEquals(2, list!!.adapter!!.itemCount)
        val shown = texts(match.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("CSK vs MI", "Who wins the toss?", "Top scorer?")))
        var request = server.takeRequest(10, TimeUnit.SECONDS)!!
        while (!request.path!!.startsWith("/gamification")) request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("POST", request.method)
        // A finger on the toolbar's left icon runs the icon's action: its link opens.
        val toolbar = find(match.window.decorView, com.zomato.gamification.trivia.views.TriviaToolbar::class.java)!!
        val r = android.graphics.Rect().also { (toolbar.getChildAt(0) as ViewGroup).getChildAt(0).getGlobalVisibleRect(it) }
        val time = android.os.SystemClock.uptimeMillis()
        match.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0))
        match.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0))
        waitFor { shadowOf(match).peekNextStartedActivity()?.data?.host == "awards" }
        assertEquals("awards", shadowOf(match).nextStartedActivity.data?.host)
    }

    /** Tapping an answer posts it; the server's follow-up refresh reloads the page with its next state. */
    @Test
    fun answeringAQuestionPostsTheAnswerAndShowsTheNextState() {
        val match = openMatch()
        val list = find(match.window.decorView, RecyclerView::class.java)!!
        list.layoutManager!!.findViewByPosition(0)!!.performClick()
        waitFor { texts(match.window.decorView).contains("You picked CSK") }
        assertTrue(texts(match.window.decorView).toString(), texts(match.window.decorView).contains("You picked CSK"))
        val paths = generateSequence { server.takeRequest(1, TimeUnit.SECONDS) }.map { it.path to it.body.readUtf8() }.toList()
        assertTrue(paths.toString(), paths.any { it.first == "/gamification/zpl/answer" && it.second.contains("\"option\":\"csk\"") })
        assertTrue(paths.toString(), paths.indexOfLast { it.first == "/gamification/zpl/match" } > paths.indexOfFirst { it.first == "/gamification/zpl/answer" })
    }

    /** A live match polls its polling url and the polled row replaces the row on screen. */
    @Test
    fun aLiveMatchPollsAndRefreshesItsRows() {
        val match = openMatch()
        waitFor { texts(match.window.decorView).contains("Toss: CSK won") }
        assertTrue(texts(match.window.decorView).toString(), texts(match.window.decorView).contains("Toss: CSK won"))
        val polled = generateSequence { server.takeRequest(1, TimeUnit.SECONDS) }.first { it.path == "/gamification/zpl/poll" }
        assertEquals("POST", polled.method)
    }

    companion object {
        private const val MATCH = "{\"status\":\"success\",\"toolbar\":{\"title\":{\"text\":\"CSK vs MI\"},\"left_icons\":[{\"icon\":{\"code\":\"e90d\"}," +
            "\"click_action\":{\"type\":\"deeplink\",\"deeplink\":{\"url\":\"zomato://awards\"}}}]},\"results\":[" +
            "{\"type\":\"action_snippet_type_1\",\"action_snippet_type_1\":{\"title\":{\"text\":\"Who wins the toss?\"}," +
            "\"click_action\":{\"type\":\"api_call_on_tap\",\"api_call_on_tap\":{\"url\":\"gamification/zpl/answer\",\"post_body\":\"{\\\"option\\\":\\\"csk\\\"}\"}}}}," +
            "{\"type\":\"action_snippet_type_2\",\"action_snippet_type_2\":{\"title\":{\"text\":\"Top scorer?\"}}}]," +
            "\"polling_data\":{\"polling_interval\":5000,\"api_data\":{\"url\":\"gamification/zpl/poll\"}}}"
        private const val ANSWER_OK = "{\"status\":\"success\",\"action\":{\"type\":\"refresh_pages\",\"refresh_pages\":[{\"type\":\"zpl_match\"}]}}"
        private const val ANSWERED = "{\"status\":\"success\",\"results\":[" +
            "{\"type\":\"action_snippet_type_1\",\"action_snippet_type_1\":{\"title\":{\"text\":\"You picked CSK\"}}}," +
            "{\"type\":\"action_snippet_type_2\",\"action_snippet_type_2\":{\"title\":{\"text\":\"Top scorer?\"}}}]}"
        private const val POLLED = "{\"status\":\"success\",\"results\":[" +
            "{\"type\":\"action_snippet_type_1\",\"action_snippet_type_1\":{\"title\":{\"text\":\"Toss: CSK won\"}}}]}"
    }
}
