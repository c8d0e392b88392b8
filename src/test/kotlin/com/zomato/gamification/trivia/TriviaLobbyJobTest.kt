package com.zomato.gamification.trivia

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.activities.Splash
import com.application.zomato.routers.ShortlinkRouter
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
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

/** The trivia lobby from a link, listing the cards of the lobby page the server sends. */
@RunWith(RobolectricTestRunner::class)
class TriviaLobbyJobTest {

    private val server = MockWebServer()
    private val pages = HashMap<String, String>()
    private val answers = HashMap<String, () -> MockResponse>()

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = request.path?.substringBefore('?').let { path ->
                answers[path]?.invoke() ?: MockResponse().setBody(pages[path] ?: "{}")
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

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <T : View> find(v: View, type: Class<T>): T? = when {
        type.isInstance(v) -> type.cast(v)
        v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it), type) }.firstOrNull()
        else -> null
    }

    private fun route(link: String): Intent? {
        val router = Robolectric.buildActivity(ShortlinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return generateSequence { shadowOf(router).nextStartedActivity }.firstOrNull { !it.component!!.className.endsWith(".HomeActivity") }
    }

    @Test
    fun aTriviaLinkOpensTheLobbyWithItsCards() {
        fun card(text: String) = "{\"type\":\"v3_image_text_snippet_type_17\",\"v3_image_text_snippet_type_17\":{\"title\":{\"text\":\"$text\"}}}"
        pages["/gamification/trivia/lobby"] = "{\"status\":\"success\",\"navigation_data\":{\"title\":{\"text\":\"Bollywood Trivia Night\"}," +
            "\"right_icons\":[{\"id\":\"rules\",\"icon\":{\"code\":\"e90a\"},\"click_action\":{\"type\":\"deeplink\",\"data\":{\"url\":\"zomato://trivia?url=rules\"}}}]}," +
            "\"pre_result_config\":{\"result\":[${card("Tonight 9 PM: Cricket")},${card("Prize pool 10,000")}]}}"
        val lobby = Robolectric.buildActivity(TriviaActivity::class.java,
            route("zomato://trivia?url=gamification%2Ftrivia%2Flobby")).setup().get()
        var list: RecyclerView? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            list = find(lobby.window.decorView, RecyclerView::class.java)
            if ((list?.adapter?.itemCount ?: 0) >= 2) break
            Thread.sleep(20)
        }
        list!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(2, list.adapter!!.itemCount)
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("Tonight 9 PM: Cricket", "Prize pool 10,000")))
        var request = server.takeRequest(10, TimeUnit.SECONDS)!!
        while (!request.path!!.startsWith("/gamification")) request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("POST /gamification/trivia/lobby", "${request.method} ${request.path}")
        // The lobby's navigation title shows in the page's toolbar, above the cards.
        val toolbar = lobby.toolbar!!
        assertEquals("Bollywood Trivia Night", texts(toolbar).first { it.isNotEmpty() })
        assertTrue(toolbar.isShown && toolbar.height > 0)
        // A finger on its rules icon runs the icon's action.
        val rules = find(toolbar, com.zomato.gamification.trivia.views.TriviaIconView::class.java)!!
        assertTrue(rules.isShown && rules.width > 0 && rules.height > 0)
        tap(rules)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(generateSequence { shadowOf(lobby).nextStartedActivity }.any { it.data?.toString() == "zomato://trivia?url=rules" })
    }

    /** A finger's tap at the centre of [view], as the page's window receives it. */
    private fun tap(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = android.os.SystemClock.uptimeMillis()
        val activity = view.context as android.app.Activity
        for ((action, at2) in listOf(android.view.MotionEvent.ACTION_DOWN to 0L, android.view.MotionEvent.ACTION_UP to 50L))
            activity.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + at2, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
    }

    private fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]

    /**
     * While the game hasn't started the lobby's play button counts down to it and fills as the game's video is cached;
     * at the pre-game time it is full and opens the game's quiz, where a tapped option is sent as the answer.
     */
    @Test
    fun thePlayButtonCountsDownToTheGameThenOpensTheQuiz() {
        fun card(text: String) = "{\"type\":\"v3_image_text_snippet_type_17\",\"v3_image_text_snippet_type_17\":{\"title\":{\"text\":\"$text\"}}}"
        val now = 1_700_000_000_000L
        val clock by lazy { SystemClock.uptimeMillis() }
        pages["/gamification/trivia/lobby"] = "{\"status\":\"success\",\"bottom_container\":{\"button_loader_data\":{\"is_loading_flow\":true}}," +
            "\"current_server_timestamp\":$now,\"pre_game_timestamp\":${now + 3000},\"game_start_timestamp\":${now + 8000}," +
            "\"game_end_timestamp\":${now + 53000},\"polling_data\":{\"api_data\":{\"url\":\"gamification/trivia/status\"},\"polling_interval\":2000}," +
            "\"pre_result_config\":{\"result\":[${card("Top 3 win coupons")},${card("Prize pool 10,000")},${card("Tonight 9 PM: Cricket")}]}}"
        // The server's clock reads now at its first status answer and runs on with the device's; the video comes slowly
        // (100 kB at 10 kB a second).
        answers["/gamification/trivia/status"] = {
            MockResponse().setBody("{\"status\":\"success\",\"current_server_timestamp\":${now + SystemClock.uptimeMillis() - clock}}")
        }
        answers["/trivia/video.mp4"] = { MockResponse().setBody(Buffer().write(ByteArray(100_000))).throttleBody(1000, 100, TimeUnit.MILLISECONDS) }
        pages["/gamification/trivia/timeline"] = "{\"status\":\"success\",\"game_id\":\"g1\",\"total_game_duration\":60," +
            "\"video_config\":{\"video\":{\"url\":\"${server.url("/trivia/video.mp4")}\"}},\"event_timeline\":{" +
            "\"0\":{\"type\":\"trivia_quiz_type_1\",\"data\":{\"question\":{\"text\":\"Which dish is from Punjab?\"}," +
            "\"options_data\":{\"question_id\":\"q1\",\"question_type\":\"mcq\",\"options\":[" +
            "{\"id\":\"a\",\"title\":{\"text\":\"Dosa\"}},{\"id\":\"b\",\"title\":{\"text\":\"Sarson da saag\"}}]}}}," +
            "\"3\":{\"type\":\"trivia_quiz_type_1\",\"data\":{\"question\":{\"text\":\"Time is up\"},\"should_fetch_result\":true,\"options_data\":{\"question_id\":\"q1\",\"question_type\":\"mcq\"}}}," +
            "\"6\":{\"type\":\"trivia_quiz_type_1\",\"data\":{\"question\":{\"text\":\"Next question\"},\"show_bottom_container\":true,\"current_question_id\":\"q1\"}}}}"
        pages["/gamification/trivia/result"] = "{\"status\":\"success\",\"title\":{\"text\":\"Correct!\"},\"question_id\":\"q1\",\"is_correct\":true}"
        val lobby = Robolectric.buildActivity(TriviaActivity::class.java,
            route("zomato://trivia?url=gamification%2Ftrivia%2Flobby&timeline_url=gamification%2Ftrivia%2Ftimeline")).setup().get()
        fun loader() = find(lobby.window.decorView, com.zomato.gamification.trivia.views.TriviaLoaderButton::class.java)
        fun play() = loader()?.button
        /** Waits for [done], the device's clock running [step] ms on at each look. */
        fun await(step: Long = 0, done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(step))
                Thread.sleep(20)
            }
        }
        // Eight seconds before the game the button reads the countdown, and its loader fills as the video is cached.
        await { play()?.text?.toString() == "00:08" && loader()!!.progress > 0f }
        assertEquals("00:08", play()!!.text.toString())
        assertTrue("${loader()!!.progress}", loader()!!.progress in 0.1f..99f && !play()!!.isEnabled)
        // The button sits at the bottom of the page, below the cards.
        val page = lobby.window.decorView.findViewById<View>(android.R.id.content)
        val list = find(lobby.window.decorView, RecyclerView::class.java)!!
        val first = list.getChildAt(0)
        assertEquals(listOf("Top 3 win coupons"), texts(first).filter { it.isNotEmpty() })
        val bottom = play()!!.parent.parent as View
        assertEquals(top(page) + page.height, top(bottom) + bottom.height)
        assertTrue("${top(first)}+${first.height} / ${top(bottom)}", top(first) + first.height <= top(bottom) && play()!!.height in 1 until page.height / 4)
        // Three seconds on, at the pre-game time, the loader stops full and the button takes taps, five seconds before the game
        // (a status answer the server timed a moment earlier may read a second more until the next tick).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        await(step = 100) { play()!!.text.toString() == "00:05" }
        assertEquals("00:05", play()!!.text.toString())
        assertTrue(loader()!!.progress == 100f && play()!!.isEnabled)
        // A finger on a card stays on the lobby; one on the button opens the quiz.
        tap(first)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(lobby.supportFragmentManager.fragments.single() is com.zomato.gamification.trivia.lobby.TriviaLobbyFragment)
        tap(play()!!)
        // The quiz shows the question its game clock has reached.
        await(step = 100) { texts(lobby.window.decorView).contains("Which dish is from Punjab?") }
        val shown = texts(lobby.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Which dish is from Punjab?", "Dosa", "Sarson da saag")))
        // A finger on an option sends it as the answer.
        val options = find(lobby.window.decorView, com.zomato.gamification.trivia.quiz.TriviaQuizButton::class.java)!!.parent as ViewGroup
        tap((0 until options.childCount).map(options::getChildAt).single { "Sarson da saag" in texts(it) })
        shadowOf(Looper.getMainLooper()).idle()
        var request = server.takeRequest(10, TimeUnit.SECONDS)!!
        while (request.path != "/gamification/trivia/submit") request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("{\"answer_value\":\"b\",\"question_id\":\"q1\",\"question_type\":\"mcq\",\"game_id\":\"g1\"}", request.body.readUtf8())
        // When time is up the answer's result is fetched; it shows in the bottom strip of the question's next page, not before.
        val strip = lobby.window.decorView.findViewById<View>(com.application.zomato.R.id.bottom_container_trivia)
        await(step = 100) { "Time is up" in texts(lobby.window.decorView) }
        while (request.path != "/gamification/trivia/result") request = server.takeRequest(10, TimeUnit.SECONDS)!!
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30) }
        assertTrue(!strip.isShown)
        await(step = 100) { "Next question" in texts(lobby.window.decorView) }
        assertTrue(strip.isShown && "Correct!" in texts(strip))
    }

    /**
     * The game's timeline answering with an error shows the server's message and Retry over the lobby, with room on the window;
     * a finger on Retry loads the lobby again, after which one poller asks the game's status once an interval.
     */
    @Test
    fun aTimelineErrorShowsRetryWhichReloadsTheLobbyWithOnePoller() {
        fun card(text: String) = "{\"type\":\"v3_image_text_snippet_type_17\",\"v3_image_text_snippet_type_17\":{\"title\":{\"text\":\"$text\"}}}"
        pages["/gamification/trivia/lobby"] = "{\"status\":\"success\",\"polling_data\":{\"api_data\":{\"url\":\"gamification/trivia/status\"}," +
            "\"polling_interval\":1000},\"pre_result_config\":{\"result\":[${card("Tonight 9 PM: Cricket")},${card("Prize pool 10,000")}]}}"
        val timelines = java.util.concurrent.atomic.AtomicInteger()
        answers["/gamification/trivia/timeline"] = {
            MockResponse().setBody(if (timelines.getAndIncrement() == 0) "{\"status\":\"failed\",\"message\":\"The game is being set up\"}"
                else "{\"status\":\"success\",\"game_id\":\"g1\",\"total_game_duration\":60}")
        }
        val polls = java.util.concurrent.atomic.AtomicInteger()
        answers["/gamification/trivia/status"] = { polls.incrementAndGet(); MockResponse().setBody("{\"status\":\"success\"}") }
        val lobby = Robolectric.buildActivity(TriviaActivity::class.java,
            route("zomato://trivia?url=gamification%2Ftrivia%2Flobby&timeline_url=gamification%2Ftrivia%2Ftimeline")).setup().get()
        fun await(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        val overlay = find(lobby.window.decorView, com.zomato.ui.android.overlay.NitroOverlay::class.java)!!
        val retry = find(overlay, android.widget.Button::class.java)!!
        await { retry.isShown }
        val message = find(overlay, TextView::class.java)!!
        assertEquals("The game is being set up", message.text.toString())
        val window = lobby.window.decorView
        assertTrue("${top(retry)}+${retry.height} / ${window.height}", message.isShown && message.height > 0 && retry.height > 0 &&
            top(retry) + retry.height <= window.height && retry.width in 1..window.width)
        tap(retry)
        val list = find(lobby.window.decorView, RecyclerView::class.java)!!
        await { !overlay.isShown && list.adapter!!.itemCount == 2 && timelines.get() == 2 && polls.get() > 0 }
        assertTrue(texts(list).toString(), !overlay.isShown && texts(list).containsAll(listOf("Tonight 9 PM: Cricket", "Prize pool 10,000")))
        // Over four poll intervals the status is asked four times: a second poller would double it.
        val rounds = 4
        polls.set(0)
        for (round in 1..rounds) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000))
            await { polls.get() >= round }
            val settle = System.currentTimeMillis() + 300
            while (System.currentTimeMillis() < settle) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        }
        assertTrue("${polls.get()} polls in $rounds intervals", polls.get() in rounds..rounds + 1)
    }

    /** The lobby's own error: the overlay's button shows the error data's words, and a finger on it loads the lobby's cards. */
    @Test
    fun aLobbyErrorsButtonShowsTheDatasWordsAndReloadsTheLobby() {
        fun card(text: String) = "{\"type\":\"v3_image_text_snippet_type_17\",\"v3_image_text_snippet_type_17\":{\"title\":{\"text\":\"$text\"}}}"
        val lobbies = java.util.concurrent.atomic.AtomicInteger()
        answers["/gamification/trivia/lobby"] = {
            MockResponse().setBody(if (lobbies.getAndIncrement() == 0) "{\"status\":\"failed\",\"message\":\"The lobby is being set up\"}"
                else "{\"status\":\"success\",\"pre_result_config\":{\"result\":[${card("Tonight 9 PM: Cricket")},${card("Prize pool 10,000")}]}}")
        }
        val lobby = Robolectric.buildActivity(TriviaActivity::class.java, route("zomato://trivia?url=gamification%2Ftrivia%2Flobby")).setup().get()
        fun await(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        }
        val overlay = find(lobby.window.decorView, com.zomato.ui.android.overlay.NitroOverlay::class.java)!!
        val button = find(overlay, android.widget.Button::class.java)!!
        await { button.isShown }
        assertEquals("Try again", button.text.toString())
        assertTrue(button.height > 0 && top(button) + button.height <= lobby.window.decorView.height)
        tap(button)
        val list = find(lobby.window.decorView, RecyclerView::class.java)!!
        await { !overlay.isShown && list.adapter!!.itemCount == 2 }
        assertTrue(texts(list).toString(), lobbies.get() == 2 && texts(list).containsAll(listOf("Tonight 9 PM: Cricket", "Prize pool 10,000")))
    }

    @Test
    fun aTriviaLinkWithoutItsLobbyGoesBackToTheStart() {
        assertEquals(Splash::class.java.name, route("zomato://trivia")?.component?.className)
    }
}
