/*
 * Drives the card tokenisation screens under Robolectric against a MockWebServer. Before each test
 * the server starts and its root URL goes into the app.api.base_url system property; after each
 * test the property is cleared and the server stopped. The first test answers from the queue,
 * while the dispatcher turns away every app-start call with a 404. The second test puts a
 * dispatcher of its own in place, one that routes by path. The await, seen and tap helpers run the
 * main looper, read the shown text views by their text, and send real touch events. This lets the
 * tests check what the screen shows and does.
 */
package payments.zomato.paymentkit.tokenisation

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payments.zomato.paymentkit.common.PaymentsFragmentContainerActivity
import java.util.concurrent.TimeUnit

/** The card tokenisation page lists the cards to verify; a card with a verify action opens its verification, whose success reloads the list. */
@RunWith(RobolectricTestRunner::class)
class CardTokenisationActivityTest {

    /**
     * JUnit builds a new instance of the class for each test, so each test gets a server of its
     * own and its own queue.
     */
    private val server = MockWebServer()
    /**
     * Two cards, of which only card 11 carries a verify action; the test expects this page to give
     * three rows, with card 11 at child 1 and card 12 at child 2.
     */
    private val page = "{\"status\":\"success\",\"cards_data\":{\"title\":\"Verify your cards\",\"items\":[" +
        "{\"card\":{\"card_id\":11,\"card_name\":\"HDFC Visa\",\"status\":1,\"tokenisation_info\":{\"action\":{\"type\":\"verify\"}}}}," +
        "{\"card\":{\"card_id\":12,\"card_name\":\"SBI Rupay\",\"status\":1}}]}}"

    @Before
    fun start() {
        // The app-start call that opening an activity makes is not this page's: it gets no answer of the queue's.
        server.dispatcher = object : okhttp3.mockwebserver.QueueDispatcher() {
            // The 404 is built here and not taken from the queue, so an app-start call never uses
            // up the page answer that was enqueued for get_cards, whichever order the calls come
            // in.
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest): MockResponse =
                if (request.path!!.startsWith("/appstart")) MockResponse().setResponseCode(404) else super.dispatch(request)
        }
        // The server starts before the property is set, because server.url needs the port that
        // start picks.
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /** The next request the page sent (the app-start call skipped). */
    private fun taken(): okhttp3.mockwebserver.RecordedRequest {
        // takeRequest gives null once its 10 seconds run out, so the !! fails the test there
        // rather than letting a later line fail with less to go on.
        var request = server.takeRequest(10, TimeUnit.SECONDS)!!
        // The server still records the app-start calls it answered with 404, so they are taken and
        // dropped here.
        while (request.path!!.startsWith("/appstart")) request = server.takeRequest(10, TimeUnit.SECONDS)!!
        return request
    }

    private fun await(done: () -> Boolean) {
        // The do-while runs the main looper at least once even when done() already holds; on
        // timeout it just returns, and the assertion after it reports the failure.
        val deadline = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    @Test
    fun onlyACardWithAVerifyActionOpensItsVerificationAndAVerifiedCardReloadsThePage() {
        // The answer is queued before setup(), because setting up the activity sends get_cards.
        server.enqueue(MockResponse().setBody(page))
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), CardTokenisationActivity::class.java)
            .putExtra("init_data", TokenisationInitData("DELIVERY", "cart-1", null))
        val controller = Robolectric.buildActivity(CardTokenisationActivity::class.java, intent).setup()
        val activity = controller.get()
        val asked = taken()
        assertEquals("POST /card_tokenisation/get_cards", "${asked.method} ${asked.path}")
        assertEquals("source=DELIVERY&cart_id=cart-1", asked.body.readUtf8())
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        await { list.childCount == 3 }
        assertEquals(3, list.childCount)

        // Card 12 has no verify action, so clicking it must start nothing.
        list.getChildAt(2).performClick()
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        list.getChildAt(1).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PaymentsFragmentContainerActivity::class.java.name, started.intent.component?.className)
        // The fragment keeps the card that was clicked; 11 shows that the row with the verify
        // action was the one handled.
        val fragment = activity.supportFragmentManager.findFragmentByTag(CardTokenisationActivity.FRAGMENT_TAG) as CardTokenisationFragment
        assertEquals(11L, fragment.card?.cardId)

        // The second page is queued before the result is delivered, because a RESULT_OK from the
        // verification makes the list load again with the same body.
        server.enqueue(MockResponse().setBody(page))
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertEquals("source=DELIVERY&cart_id=cart-1", taken().body.readUtf8())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        // Recreated, the screen keeps its one page instead of stacking a second.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // After recreation the fragment manager brings back the fragment it had, and the test
        // requires exactly one CardTokenisationFragment.
        assertEquals(1, controller.get().supportFragmentManager.fragments.count { it is CardTokenisationFragment })
    }

    /** The opt-in sheet's window, once shown. */
    private var sheetWindow: android.view.View? = null

    /** The shown text views of the sheet's window (buttons with or without words, other texts with words), by text, with room within the 470 px window. */
    private fun seen(): Map<String, android.widget.TextView> {
        // The map is keyed by text, so when two views share a text the one walked last wins.
        val found = HashMap<String, android.widget.TextView>()
        fun walk(v: android.view.View) {
            if (v is android.widget.TextView && (v.text.isNotBlank() || v is android.widget.Button) && v.isShown && v.height > 0 && IntArray(2).also { v.getLocationInWindow(it) }[1] + v.height <= 470) found[v.text.toString()] = v
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        sheetWindow?.let { walk(it) }
        return found
    }

    private fun tap(v: android.view.View) {
        // Coordinates come from getLocationInWindow and go to the root view, whose coordinates are
        // window coordinates, so the touch falls on the centre of v.
        val (x, y) = IntArray(2).also { v.getLocationInWindow(it) }.let { it[0] + v.width / 2f to it[1] + v.height / 2f }
        val t = android.os.SystemClock.uptimeMillis()
        // A down and an up at the same point, 50 ms apart, make a click; a view hidden or covered
        // there does not receive it.
        v.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        v.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theCardConsentActionsSheetSaysItsFailedLoadAndRetryShowsTheOffer() {
        // Counts opt_in_page requests: the first gets a 500 and every later one gets the offer.
        val pages = java.util.concurrent.atomic.AtomicInteger()
        // This replaces the queue dispatcher set in start(). Any path for which loginAnswer gives
        // an answer is served that answer, and every other path except opt_in_page gets a 404.
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                com.application.zomato.testutil.loginAnswer(path)?.let { return it }
                return if (path != "/card_tokenisation/opt_in_page") MockResponse().setResponseCode(404)
                else if (pages.incrementAndGet() == 1) MockResponse().setResponseCode(500)
                else MockResponse().setBody("{\"status\":\"success\",\"title\":\"Secure your card\",\"subtitle\":\"Pay faster next time\"," +
                    "\"content_list\":[{\"message\":\"No need to type the number\"},{\"message\":\"Kept by your bank\"}]," +
                    "\"bottom_button_1\":{\"title\":\"Secure my card\"},\"bottom_button_2\":{\"title\":\"Skip\"}}")
            }
        }
        // The server's card consent action, for an order, once signed in.
        val home = com.application.zomato.testutil.signInFromHome()
        val action = com.zomato.commons.network.GsonFactory.getGson("").fromJson("{\"type\":\"payments_card_consent\",\"payments_card_consent\":{\"order_id\":\"o-7\"}}",
            com.zomato.ui.atomiclib.data.action.ActionItemData::class.java)
        com.application.zomato.app.uikit.resolveActionItem(home, action, null)
        val next = shadowOf(home).nextStartedActivity
        assertEquals(TokenisationOptInBottomSheetActivity::class.java.name, next.component!!.className)
        val sheet = Robolectric.buildActivity(TokenisationOptInBottomSheetActivity::class.java, next).setup().get()
        // single() fails unless the sheet holds exactly one fragment; its root view is what seen()
        // walks.
        sheetWindow = (sheet.supportFragmentManager.fragments.single() as TokenisationOptInBottomSheetFragment).requireView().rootView

        // The failed load says so, with a Retry and no button without words; a finger on Retry loads the offer.
        await { "Retry" in seen() }
        // The "" key would be a Button with no text, which seen() counts even though its text is
        // blank.
        assertTrue(seen().keys.toString(), "Something went wrong" in seen() && "" !in seen())
        tap(seen().getValue("Retry"))
        await { "Secure your card" in seen() }
        // Two requests means the tap on Retry caused exactly one more load.
        assertEquals(2, pages.get())
        val shown = seen()
        assertTrue(shown.keys.toString(), shown.keys.containsAll(listOf("Secure your card", "Pay faster next time", "No need to type the number", "Kept by your bank", "Secure my card", "Skip")))
        // The sheet's cross closes it.
        tap(shown.getValue(RuntimeEnvironment.getApplication().getString(R.string.icon_font_cross)))
        assertTrue(sheet.isFinishing)
    }
}
