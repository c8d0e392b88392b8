/*
 * Tests the feedback screen with Robolectric against a local MockWebServer. Each test queues
 * canned responses and opens the activity on a preselected rating, then pumps the main looper
 * until the form's LiveData leaves LOADING. ApiConfig.pathPrefix is pointed at the server before
 * each test and cleared after, so the screen's calls reach it. The server answers in queue order:
 * the first body answers the form load, and the second answers the submit or the retry.
 */
package com.zomato.chatsdk.activities

import android.os.Looper
import android.view.View
import com.application.zomato.R
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatuikit.data.FeedbackRatingViewData
import com.zomato.crystal.data.ApiConfig
import com.zomato.ui.atomiclib.data.image.ImageData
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

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets a new server, and
     * queued responses never carry over between tests.
     */
    private val server = MockWebServer()
    private val img = "\"selectedData\":\"s.png\",\"unSelectedData\":\"u.png\""
    /**
     * The options string is pasted right after questionType, so when given it must begin with a
     * comma. For example, question(5, "text") yields
     * {"questionID":5,"question":"Q5","mandatory":false,"questionType":"text"}.
     */
    private fun question(id: Int, type: String, options: String = "") =
        "{\"questionID\":$id,\"question\":\"Q$id\",\"mandatory\":false,\"questionType\":\"$type\"$options}"
    /**
     * Holds two ratings. Rating 1 (ratingId 10, "Bad") has one text question; rating 2 (ratingId
     * 20, "Great") has a single-select and a text question. The tests read which rating is shown
     * from tagsLayout's child count: 1 or 2.
     */
    private val form = "{\"form_title\":\"Rate your chat\",\"questionnaire\":[" +
        "{\"id\":1,\"feedbackRatingId\":10,\"rating\":1,\"ratingName\":\"Bad\",$img,\"questions\":[${question(5, "text")}]}," +
        "{\"id\":2,\"feedbackRatingId\":20,\"rating\":5,\"ratingName\":\"Great\",$img,\"questions\":[" +
        question(6, "singleSelect", ",\"options\":[{\"id\":61,\"tag\":\"Fast\"}]") + "," + question(7, "text") + "]}]}"

    @Before
    fun start() {
        server.start()
        // removeSuffix drops the URL's trailing slash, so the prefix plus a path such as
        // /user/feedback has a single slash between them.
        ApiConfig.pathPrefix = server.url("/").toString().removeSuffix("/")
    }

    @After
    fun stop() {
        // Reset before shutdown, so nothing left holding the prefix points at a stopped server.
        ApiConfig.pathPrefix = ""
        server.shutdown()
    }

    /**
     * Only id, ratingId and name vary between the ratings the tests build. The third argument is
     * always 5, and both images are empty.
     */
    private fun rating(id: Int, ratingId: Int, name: String) =
        FeedbackRatingViewData(id, ratingId, 5, name, ImageData(), ImageData(), null, false)

    private fun open(): FeedbackActivity {
        // Opens on the "Great" rating (id 2, ratingId 20), so the loaded form should show that
        // rating's two questions.
        val intent = FeedbackActivity.createIntent(RuntimeEnvironment.getApplication(), null, rating(2, 20, "Great"), "conv-5", "fb-9")
        return Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()
    }

    /**
     * Polls done every 20 ms and idles the main looper each round, so results posted from
     * background network work get delivered. After 10 s it returns silently and leaves the next
     * assertion to fail.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * True once the response LiveData holds any status other than LOADING, so a success or an
     * error both count. A null value, meaning nothing posted yet, counts as not loaded.
     */
    private fun loaded(a: FeedbackActivity) = a.viewModel!!.feedbackResponseLiveData.value?.status.let { it != null && it != ChatCoreApiStatus.LOADING }

    @Test
    fun theFormOpensOnTheChosenRatingAndSubmittingReturnsToTheChat() {
        server.enqueue(MockResponse().setBody(form))
        server.enqueue(MockResponse().setBody("{\"success\":true}"))
        val activity = open()
        waitFor { loaded(activity) }

        // The rating the chat was tapped on is preselected, with its two questions.
        assertEquals(2, activity.tagsLayout!!.childCount)
        assertEquals("Great", activity.ratingText!!.text.toString())
        assertEquals("/user/feedback", server.takeRequest().requestUrl!!.encodedPath)

        // Picking another rating swaps its questions in.
        FeedbackRatingListener(activity).onRatingSelected(rating(1, 10, "Bad"))
        assertEquals(1, activity.tagsLayout!!.childCount)
        assertEquals("Bad", activity.ratingText!!.text.toString())

        activity.submitButton!!.performClick()
        waitFor { activity.isFinishing }
        val submit = server.takeRequest()
        assertEquals("/user/csat/submit", submit.path)
        // The submit body carries the ratingId of the rating picked last (10), not the one the
        // screen opened on (20).
        assertTrue(submit.body.readUtf8().contains("\"feedbackRatingId\":10"))
        assertEquals(555, shadowOf(activity).resultCode)
    }

    @Test
    fun aFailedLoadShowsRetryAndRetryingLoadsTheForm() {
        // The 500 still ends the load with a non-LOADING status, so loaded() becomes true with the
        // retry layout showing. The queued form then answers the retry.
        server.enqueue(MockResponse().setResponseCode(500).setBody("{}"))
        server.enqueue(MockResponse().setBody(form))
        val activity = open()
        waitFor { loaded(activity) }
        val retry = activity.findViewById<View>(R.id.retry_layout)
        assertEquals(View.VISIBLE, retry.visibility)
        assertEquals(View.GONE, activity.scrollView!!.visibility)

        FeedbackRetryListener(activity).onRetryClicked()
        // Waits on feedbackLiveData instead of loaded(), because the status already left LOADING
        // after the failed first load and would not signal the retry's result.
        waitFor { activity.viewModel!!.feedbackLiveData.value != null }
        assertEquals(View.GONE, retry.visibility)
        assertEquals(View.VISIBLE, activity.scrollView!!.visibility)
        assertEquals(2, activity.tagsLayout!!.childCount)
    }
}
