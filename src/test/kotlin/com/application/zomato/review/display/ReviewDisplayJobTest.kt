/*
 * Opens a restaurant's reviews page from its link and checks what it lists and what its buttons
 * do, against a loopback server that records every request in [asked]. Sign-in paths get fixed
 * answers, restaurant 42's reviews path answers two reviews and an unknown section, and [failNext]
 * turns the next reviews answer into a 500. Each test takes the page's intent from the router,
 * builds the activity, then idles the main looper until the fragment fills its list or shows
 * Retry.
 */
package com.application.zomato.review.display

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.review.display.data.ReviewUserSnippetData
import com.application.zomato.review.display.view.ReviewDisplayActivity
import com.application.zomato.routers.ShortlinkRouter
import com.application.zomato.reviewv2.views.ReviewDisplayFragment
import com.application.zomato.testutil.signInByPhone
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity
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

/** A restaurant's reviews link opens its reviews; the page lists the reviews the server sends and its button opens the write-review page. */
@RunWith(RobolectricTestRunner::class)
class ReviewDisplayJobTest {

    private val server = MockWebServer()
    /**
     * Synchronized because the dispatcher adds on the server thread while the test reads on its
     * own.
     */
    private val asked = java.util.Collections.synchronizedList(ArrayList<RecordedRequest>())
    /**
     * getAndSet clears the flag as it reads it, so only one reviews answer fails.
     */
    private val failNext = java.util.concurrent.atomic.AtomicBoolean()

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                asked.add(request)
                // Matches on the encoded path, so query strings don't change the answer.
                when (request.requestUrl!!.encodedPath) {
                    "/user_login/initiate" -> return MockResponse().setBody("{\"message_uuid\":\"m-1\"}")
                    "/user_login/verify_otp" -> return MockResponse().setBody("{\"status\":\"success\",\"access_token\":\"tok-9\",\"user_id\":7,\"name\":\"Asha\"}")
                }
                // Only restaurant 42's reviews path gets reviews; any other path gets an empty
                // object.
                if (request.requestUrl!!.encodedPath != "/restaurant/42/reviews") return MockResponse().setBody("{}")
                if (failNext.getAndSet(false)) return MockResponse().setResponseCode(500)
                return MockResponse().setBody("{\"has_more\":false,\"sections\":[" +
                    "{\"type\":\"Review\",\"data\":{\"review_id\":1,\"review_text\":\"Great biryani\",\"user\":{\"name\":\"Asha\"}}}," +
                    "{\"type\":\"Review\",\"data\":{\"review_id\":2,\"review_text\":\"Cold dosa\",\"user\":{\"name\":\"Ravi\"}}}," +
                    "{\"type\":\"UNKNOWN\",\"data\":{}}]}")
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

    /** The reviews page the router opens for restaurant 42's reviews link. */
    private fun reviewsLink(): android.content.Intent {
        val router = Robolectric.buildActivity(ShortlinkRouter::class.java,
            android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("zomato://restaurant/42/reviews"))).setup().get()
        // Walks the router's started intents to the reviews page; first fails if none is started.
        return generateSequence { shadowOf(router).nextStartedActivity }.first { it.component?.className == ReviewDisplayActivity::class.java.name }
    }

    @Test
    fun theRestaurantsReviewsOpenWithTheirReviews() {
        // The restaurant's reviews link, handed to the router as the system hands it.
        val page = Robolectric.buildActivity(ReviewDisplayActivity::class.java, reviewsLink()).setup().get()
        val fragment = page.supportFragmentManager.findFragmentByTag("ReviewDisplayFragment") as ReviewDisplayFragment
        val deadline = System.currentTimeMillis() + 10_000
        // Waits up to ten seconds for two items without asserting; the assertions below report a
        // timeout.
        while (fragment.adapter.itemCount < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        // One more idle so the list lays out the rows just bound.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(asked.any { it.requestUrl!!.encodedPath == "/restaurant/42/reviews" })
        // The unknown section carries no data and shows nothing.
        assertEquals(listOf("Great biryani", "Cold dosa"),
            fragment.adapter.renderedItems.map { (it as ReviewUserSnippetData).review?.reviewText })
        val list = fragment.contentView as RecyclerView
        // The first row's first child is expected to hold the reviewer's name.
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView as android.view.ViewGroup
        assertEquals("Asha", (first.getChildAt(0) as android.widget.TextView).text.toString())
        assertTrue(first.isShown && first.height > 0)
        // With rows present the empty view must be gone.
        assertEquals(android.view.View.GONE, fragment.emptyView!!.visibility)

        // The top-right button asks a signed-out user to sign in; signed in, it opens the write-review page.
        val button = (page.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup)
            .getChildAt(0) as android.widget.TextView
        assertEquals(page.getString(R.string.write_a_review), button.text.toString())
        // Signed out, the tap starts a sign-in page, whose intent signInByPhone completes against
        // the sign-in answers above.
        com.application.zomato.testutil.tap(page, button)
        signInByPhone(shadowOf(page).nextStartedActivity)
        // Signed in now, the same tap starts the write-review page.
        com.application.zomato.testutil.tap(page, button)
        val write = shadowOf(page).nextStartedActivity
        // Class name and res_id compared as one pair, so a failure shows both.
        assertEquals(WriteReviewActivity::class.java.name to 42, write.component?.className to write.getIntExtra("res_id", 0))
    }

    @Test
    fun aFailedLoadShowsItsMessageAndRetryWhoseFingerLoadsTheReviews() {
        failNext.set(true)
        val page = Robolectric.buildActivity(ReviewDisplayActivity::class.java, reviewsLink()).setup().get()
        val fragment = page.supportFragmentManager.findFragmentByTag("ReviewDisplayFragment") as ReviewDisplayFragment
        // Views under the fragment whose text matches, kept only when shown and laid out.
        val shown = { text: String -> ArrayList<android.view.View>().also { fragment.requireView().findViewsWithText(it, text, android.view.View.FIND_VIEWS_WITH_TEXT) }.filter { it.isShown && it.height > 0 } }
        com.application.zomato.testutil.awaitMain { shown("Retry").isNotEmpty() }
        assertEquals(1, shown(page.getString(R.string.something_went_wrong_generic)).size)
        val retry = shown("Retry").single()
        val at = IntArray(2).also { retry.getLocationInWindow(it) }
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            // Down and up at the Retry view's centre in window coordinates, dispatched through the
            // activity.
            page.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at[0] + retry.width / 2f, at[1] + retry.height / 2f, 0))
        com.application.zomato.testutil.awaitMain { shown("Cold dosa").isNotEmpty() }
        // Filters the two reviews down to those actually on screen, so the list must match in
        // full.
        assertEquals(listOf("Great biryani", "Cold dosa"), listOf("Great biryani", "Cold dosa").filter { shown(it).isNotEmpty() })
        assertTrue(shown("Retry").isEmpty())
    }
}
