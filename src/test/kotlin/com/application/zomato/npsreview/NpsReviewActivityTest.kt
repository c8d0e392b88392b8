/*
 * Exercises the NPS survey screen against a MockWebServer, with the "Zomato" HTTP client swapped
 * for one whose dispatcher only queues each enqueued call in calls, and whose interceptor sends
 * every url to the loopback server. Nothing reaches the server until release runs the queued calls
 * on the test's thread and idles the main looper. So each test steps the screen: act, release,
 * then read the request with nextRequest. Three tests set a dispatcher that answers survey loads,
 * page submissions carrying responses, and anything else with an empty object. The last one queues
 * a single 500 instead.
 */
package com.application.zomato.npsreview

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.npsreview.view.NpsReviewPageItemsFragment
import com.application.zomato.npsreview.view.RatingScaleView
import com.application.zomato.routers.ShortlinkRouter
import com.zomato.commons.network.NetworkClients
import com.zomato.library.mediakit.reviews.writereview.view.ReviewTagSelectionView
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.TimeUnit

/** The NPS survey: it loads its page, sends a picked rating at once, and Continue sends the page's tags and shows the next page. */
@RunWith(RobolectricTestRunner::class)
class NpsReviewActivityTest {

    private val server = MockWebServer()
    /**
     * The client found in the registry before the swap, put back in stop. It is null when none was
     * registered.
     */
    private var savedClient: OkHttpClient? = null

    /**
     * The survey's enqueued calls, run by [release] on the main thread. Under Robolectric, Retrofit does not
     * see Android and would run each callback on an OkHttp thread, where the screen's toasts, animators and
     * fragment commits fail; on a device they run on the main thread, as here.
     */
    private val calls = ArrayList<Runnable>()
    /**
     * An executor for OkHttp's dispatcher that only records work, so nothing runs until release.
     * Its lifecycle methods do nothing, because the list is drained by hand.
     */
    private val onMain = object : AbstractExecutorService() {
        override fun execute(command: Runnable) { calls.add(command) }
        override fun shutdown() {}
        override fun shutdownNow(): MutableList<Runnable> = ArrayList()
        override fun isShutdown() = false
        override fun isTerminated() = false
        override fun awaitTermination(timeout: Long, unit: TimeUnit) = true
    }

    /**
     * Runs queued calls in order until none remain. The list is checked again on each pass, so
     * calls queued by callbacks during the loop also run. Each call performs its HTTP exchange and
     * callback on this thread. The main looper is then idled so posted UI work completes.
     */
    private fun release() {
        while (calls.isNotEmpty()) calls.removeAt(0).run()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Page 1 of 2, holding a rating scale for question 5 with choices 1 and 2, and tag question
     * 12, which allows one pick from two tags.
     */
    private val page = "{\"page_no\":1,\"total_pages\":2,\"survey_id\":\"s1\",\"footer_button\":{\"text\":\"Next\"},\"items\":[" +
        "{\"type\":\"RATING_SCALE\",\"data\":{\"question_id\":5,\"items\":[{\"id\":1,\"text\":\"1\"},{\"id\":2,\"text\":\"2\"}]}}," +
        "{\"type\":\"TAG_QUESTION\",\"data\":{\"id\":12,\"type\":\"likes\",\"max_selection\":1},\"items\":[" +
        "{\"type\":\"TAG\",\"data\":{\"id\":\"a\",\"text\":\"Taste\"}},{\"type\":\"TAG\",\"data\":{\"id\":\"b\",\"text\":\"Price\"}}]}]}"

    @Before
    fun start() {
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
        // The survey endpoints are absolute urls: the "Zomato" client sends them to the loopback server.
        savedClient = NetworkClients.clients["Zomato"]
        // OkHttp's Dispatcher takes the executor, so every enqueued call lands in calls instead of
        // a thread pool.
        NetworkClients.clients["Zomato"] = OkHttpClient.Builder().dispatcher(Dispatcher(onMain)).addInterceptor { chain ->
            val url = chain.request().url.newBuilder().scheme("http").host(server.hostName).port(server.port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }.build()
    }

    @After
    fun stop() {
        // Restores the earlier client, or removes the entry if there was none, so the swap does
        // not carry into other tests.
        savedClient?.let { NetworkClients.clients["Zomato"] = it } ?: NetworkClients.clients.remove("Zomato")
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    private fun nextRequest(): okhttp3.mockwebserver.RecordedRequest {
        while (true) {
            // Waits up to 5 s, and the !! throws if no request came in time. Paths starting with
            // /appstart are skipped, as the app's start call reaches the same server.
            val r = server.takeRequest(5, TimeUnit.SECONDS)!!
            if (!r.path!!.startsWith("/appstart")) return r
        }
    }

    private fun open(): NpsReviewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), NpsReviewActivity::class.java)
            .putExtra("survey_id", "s1").putExtra("page", "1")
        return Robolectric.buildActivity(NpsReviewActivity::class.java, intent).setup().get()
    }

    @Test
    fun thePageSendsTheRatingAndContinueSendsThePickedTagsAndShowsTheNextPage() {
        // The app's start call goes to the same server: answers go by path, and requests are read past it.
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest): MockResponse = when {
                // body.clone() reads a copy, which leaves the buffer for nextRequest's readUtf8
                // later. A survey post whose body mentions responses is a page submission and gets
                // page 2.
                request.path!!.startsWith("/gw/nps/v1/survey") && request.body.clone().readUtf8().contains("responses") ->
                    MockResponse().setBody("{\"page_no\":2,\"items\":[{\"type\":\"LABEL\",\"data\":{\"text\":\"Anything else?\"}}]}")
                request.path!!.startsWith("/gw/nps/v1/survey") -> MockResponse().setBody(page)
                else -> MockResponse().setBody("{}")
            }
        }
        val activity = open()
        // The survey load is enqueued while the activity is set up, and it only executes here.
        release()
        val load = nextRequest()
        assertEquals("/gw/nps/v1/survey", load.requestUrl!!.encodedPath)
        // The first load's body names the page and survey from the intent extras.
        assertEquals("{\"page\":1,\"survey_id\":\"s1\"}", load.body.readUtf8())
        assertEquals(200, activity.binding.progressBar.max)

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NpsReviewPageItemsFragment
        val container = fragment.binding.mainContainer
        val rating = container.getChildAt(0) as RatingScaleView
        val tags = container.getChildAt(1) as ReviewTagSelectionView
        assertEquals(View.VISIBLE, fragment.binding.buttonLayout.visibility)
        // The footer starts disabled, before any answer is given.
        assertTrue(!activity.viewModel.isFooterEnabled)

        // Picking "2" on the scale is sent at once.
        ((rating.getChildAt(1) as ViewGroup).getChildAt(1)).performClick()
        // The click only enqueues the rating call, which executes on release.
        release()
        val sent = nextRequest()
        assertEquals("/gw/nps/v1/rating", sent.requestUrl!!.encodedPath)
        // The body pairs the picked choice's id with the survey id and the page's question id.
        assertEquals("{\"selected_id\":2,\"survey_id\":\"s1\",\"question_id\":5}", sent.body.readUtf8())

        // One tag answers the one-tag question: the footer is enabled and the screen learns of it.
        ((tags.getChildAt(2) as ViewGroup).getChildAt(0)).performClick()
        assertTrue(fragment.viewModel.isFooterButtonEnabled)
        // Both view models are enabled right after the click, with no release or looper idle in
        // between.
        assertTrue(activity.viewModel.isFooterEnabled)
        // The grown page leaves the footer room for its word.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val footer = fragment.binding.footerButton
        // The button must be at least one line of text plus its vertical padding tall, so its
        // label is not clipped.
        assertTrue("footer ${footer.height} px", footer.height >= footer.lineHeight + footer.paddingTop + footer.paddingBottom)

        // Continue sends the picked tags and the survey moves to its next page.
        fragment.binding.footerButton.performClick()
        release()
        // responses holds only the tag question. The rating went through its own call earlier and
        // is not repeated.
        val submit = nextRequest().body.readUtf8()
        assertEquals("{\"page\":1,\"survey_id\":\"s1\",\"responses\":[{\"type\":\"TAG_QUESTION\"," +
            "\"data\":{\"selected_tags\":[{\"id\":\"a\",\"text\":\"Taste\"}],\"question_id\":12}}]}", submit)
        // The container now holds a new fragment for page 2, so it is looked up again instead of
        // reusing the old reference.
        val next = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NpsReviewPageItemsFragment
        assertEquals(2, next.viewModel.currentPageNumber)
        assertEquals("Anything else?", next.binding.mainContainer.getChildAt(0).findViewById<android.widget.TextView>(R.id.text).text.toString())
    }

    @Test
    fun aSurveyLinkKeepsContinueDisabledUntilTheTwoTagQuestionIsAnswered() {
        // Tag question 14 with max_selection 2 over three tags. There is no rating scale, so the
        // tag view is the container's first child.
        val twoTags = "{\"page_no\":1,\"total_pages\":2,\"survey_id\":\"s2\",\"footer_button\":{\"text\":\"Continue\"},\"items\":[" +
            "{\"type\":\"TAG_QUESTION\",\"data\":{\"id\":14,\"type\":\"likes\",\"max_selection\":2},\"items\":[" +
            "{\"type\":\"TAG\",\"data\":{\"id\":\"a\",\"text\":\"Taste\"}},{\"type\":\"TAG\",\"data\":{\"id\":\"b\",\"text\":\"Price\"}}," +
            "{\"type\":\"TAG\",\"data\":{\"id\":\"c\",\"text\":\"Speed\"}}]}]}"
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest): MockResponse = when {
                request.path!!.startsWith("/gw/nps/v1/survey") && request.body.clone().readUtf8().contains("responses") ->
                    MockResponse().setBody("{\"page_no\":2,\"items\":[{\"type\":\"LABEL\",\"data\":{\"text\":\"Thanks\"}}]}")
                request.path!!.startsWith("/gw/nps/v1/survey") -> MockResponse().setBody(twoTags)
                else -> MockResponse().setBody("{}")
            }
        }
        // A deep link opened through the router, which may start other activities first. So the
        // started intents are read in order until one targets NpsReviewActivity. generateSequence
        // stops at null, so first throws if none does.
        val router = Robolectric.buildActivity(ShortlinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("zomato://nps?survey_id=s2"))).setup().get()
        val opened = generateSequence { shadowOf(router).nextStartedActivity }.first { it.component?.className == NpsReviewActivity::class.java.name }
        val activity = Robolectric.buildActivity(NpsReviewActivity::class.java, opened).setup().get()
        // The page binds on the next frames: the main looper's clock moves on.
        fun frames() { release(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        frames()
        assertEquals("{\"page\":1,\"survey_id\":\"s2\"}", nextRequest().body.readUtf8())
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NpsReviewPageItemsFragment
        val tags = fragment.binding.mainContainer.getChildAt(0) as ReviewTagSelectionView
        // The chips sit in the tag view's third child, where tag(0) is Taste and tag(2) is Speed.
        fun tag(i: Int) = (tags.getChildAt(2) as ViewGroup).getChildAt(i)
        val footer = fragment.binding.footerButton
        assertEquals("Continue", footer.text.toString())
        assertTrue(!footer.isEnabled)

        // One of the two tags leaves the question unanswered: Continue stays disabled.
        tag(0).performClick()
        frames()
        assertTrue(!footer.isEnabled)

        // The second tag answers it: Continue is enabled and sends both.
        tag(2).performClick()
        frames()
        assertTrue(footer.isEnabled)
        footer.performClick()
        frames()
        // Both picked tags, a and c, are sent with question 14.
        assertEquals("{\"page\":1,\"survey_id\":\"s2\",\"responses\":[{\"type\":\"TAG_QUESTION\",\"data\":{\"selected_tags\":" +
            "[{\"id\":\"a\",\"text\":\"Taste\"},{\"id\":\"c\",\"text\":\"Speed\"}],\"question_id\":14}}]}", nextRequest().body.readUtf8())
    }

    @Test
    fun anAnswerTypedToTheTextQuestionEnablesContinue() {
        // A tag question with a title but no tags or type. The page shows it as a text field, the
        // container's first child.
        val textPage = "{\"page_no\":1,\"total_pages\":2,\"survey_id\":\"s1\",\"footer_button\":{\"text\":\"Continue\"},\"items\":[" +
            "{\"type\":\"TAG_QUESTION\",\"data\":{\"id\":15,\"title\":{\"text\":\"Anything else?\"}}}]}"
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest): MockResponse =
                if (request.path!!.startsWith("/gw/nps/v1/survey")) MockResponse().setBody(textPage) else MockResponse().setBody("{}")
        }
        val activity = open()
        release()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NpsReviewPageItemsFragment
        val field = (fragment.binding.mainContainer.getChildAt(0) as com.zomato.library.mediakit.reviews.writereview.view.ReviewTextInputView).editText
        val footer = fragment.binding.footerButton
        assertTrue(!footer.isEnabled)
        // A finger on the field and keys type the answer: Continue is enabled.
        val r = android.graphics.Rect().also { assertTrue(field.getGlobalVisibleRect(it)) }
        val time = android.os.SystemClock.uptimeMillis()
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0))
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0))
        // The virtual keyboard map turns each character into key down and up events, which are
        // dispatched through the activity to the focused field.
        android.view.KeyCharacterMap.load(android.view.KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("Tasty".toCharArray()).forEach { activity.dispatchKeyEvent(it) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals("Tasty", field.text.toString())
        assertTrue(footer.isEnabled)
    }

    @Test
    fun aFailedFirstPageShowsTheErrorAndCloses() {
        // No dispatcher is set, so the server's default queue answers the first request with this
        // 500.
        server.enqueue(MockResponse().setResponseCode(500))
        val activity = open()
        release()
        // When the first page fails, the activity finishes itself and shows the error toast.
        assertTrue(activity.isFinishing)
        assertEquals(activity.getString(R.string.error_try_again), ShadowToast.getTextOfLatestToast())
    }
}
