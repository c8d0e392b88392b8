/*
 * Opens the leaderboard through resolveActionItem with an open_leader_board action, then builds
 * the activity from the intent that was started. The mock server answers the leaderboard path with
 * whatever answer holds, a 500 at first, and every other path with an empty JSON object. Swapping
 * answer before the Retry tap moves the board from its error state to loaded rows. The checks use
 * only what is really on screen: texts that are shown and have height, and touch events at the
 * views' on-screen rectangles.
 */
package com.library.zomato.ordering.leaderboard

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.application.zomato.activities.ShowLeaderboard
import com.application.zomato.app.uikit.resolveActionItem
import com.zomato.ui.atomiclib.data.action.ActionItemData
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A leaderboard the server fails says so with a Retry that loads the board. */
@RunWith(RobolectricTestRunner::class)
class LeaderBoardJobTest {

    private val server = MockWebServer()
    /**
     * Volatile because the server thread reads it while the test thread replaces it.
     */
    @Volatile private var answer = MockResponse().setResponseCode(500)

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.requestUrl!!.encodedPath == "/gamification/leaderboard") answer else MockResponse().setBody("{}")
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
     * Takes turns idling the main looper and sleeping until the condition holds or 10 seconds
     * pass. It then idles once more so the work posted around the last check runs. A timeout does
     * not fail the test by itself.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The view itself followed by all its descendants, in pre-order.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * Only texts that are shown and laid out with height count, so collapsed or hidden views are
     * ignored.
     */
    private fun shownTexts(v: View) = views(v).filterIsInstance<TextView>().filter { it.isShown && it.height > 0 }.map { it.text.toString() }

    /**
     * One board row in image_text_snippet_type_30 form, with a deeplink click action whose host
     * the final check reads.
     */
    private fun row(title: String) =
        "{\"type\":\"image_text_snippet_type_30\",\"layout_config\":{\"snippet_type\":\"image_text_snippet_type_30\"}," +
            "\"image_text_snippet_type_30\":{\"title\":{\"text\":\"$title\"},\"click_action\":{\"type\":\"deeplink\",\"deeplink\":{\"url\":\"zomato://awards\"}}}}"

    @Test
    fun aFailedBoardShowsItsErrorAndRetryLoadsTheRows() {
        val app = RuntimeEnvironment.getApplication()
        resolveActionItem(app, ActionItemData(actionType = "open_leader_board"), null)
        // Taken from the application's shadow, so the activity built is the one the action
        // started.
        val board = Robolectric.buildActivity(ShowLeaderboard::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val fragment = board.supportFragmentManager.fragments.filterIsInstance<LeaderBoardFragment>().single()
        val ncv = fragment.binding!!.ncvLeaderboard
        waitFor { ncv.isShown && ncv.height > 0 }

        // The message and Retry stand on screen with room.
        assertTrue(shownTexts(ncv).toString(), shownTexts(ncv).contains(board.getString(com.application.zomato.R.string.something_went_wrong_generic)))
        // single fails if the error view shows no Button, or more than one.
        val retry = views(ncv).filterIsInstance<Button>().single { it.isShown }
        val r = Rect()
        // r receives Retry's visible rectangle in window terms; it must be non-empty and end above
        // the bottom of the decor view.
        assertTrue(retry.getGlobalVisibleRect(r) && r.height() > 0 && r.bottom <= board.window.decorView.height)

        answer = MockResponse().setBody("{\"response\":{\"header_data\":{\"title\":{\"text\":\"Top foodies\"}},\"results\":[${row("Asha")},${row("Ravi")}],\"has_more\":false}}")
        // Both events share this down time and are 50 ms apart, a plain tap at the rectangle's
        // centre.
        val time = SystemClock.uptimeMillis()
        board.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0))
        board.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0))
        waitFor { shownTexts(fragment.binding!!.rvLeaderBoard).containsAll(listOf("Asha", "Ravi")) }

        assertTrue(shownTexts(fragment.binding!!.rvLeaderBoard).containsAll(listOf("Asha", "Ravi")))
        // Once rows load, the error container is gone.
        assertEquals(View.GONE, ncv.visibility)
        assertEquals("Top foodies", fragment.binding!!.tvScreenTitle.text.toString())
        // The user header holds no empty rows when the board sends no user card.
        assertTrue(views(fragment.binding!!.llUserInfo.root).filterIsInstance<TextView>().none { it.isShown && it.height > 0 && it.text.isBlank() })
        // A finger on a row runs the row's action: its link opens.
        views(fragment.binding!!.rvLeaderBoard).filterIsInstance<TextView>().first { it.text.toString() == "Asha" }.getGlobalVisibleRect(r)
        // r now holds the rectangle of the first row's title. The times continue after the first
        // tap, 100 and 150 ms past it.
        board.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0))
        board.dispatchTouchEvent(MotionEvent.obtain(time, time + 150, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0))
        // The row's deeplink is expected as the data of the activity the tap started.
        assertEquals("awards", shadowOf(board).nextStartedActivity?.data?.host)
    }
}
