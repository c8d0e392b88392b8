/*
 * Runs the card touch-points page end to end against a MockWebServer, whose URL is handed to the
 * app through the app.api.base_url system property. The open helper builds the payment result for
 * an eligible card with CardPaymentMethodFactory and starts ADCBTouchPointsActivity from that
 * result's intent. The page then posts to /adcb_touchpoints, and the tests pump the main looper
 * until the title shows the answer. One test sends real touch events through the window to the
 * terms link, Back, the slider and the button, and ends with the result sent back. The other two
 * check the fallback texts after a 500 and after an empty list.
 */
package payments.zomato.paymentkit.adcbtouchpoints.view

import android.os.Looper
import android.widget.TextView
import com.application.zomato.R
import com.google.gson.Gson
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
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.paymentmethodfactory.implementations.CardPaymentMethodFactory
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import java.util.concurrent.TimeUnit

/** Paying with a card that has bank touch points opens the points page, which shows the bank's offer. */
@RunWith(RobolectricTestRunner::class)
class ADCBTouchPointsJobTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets its own server and
     * response queue.
     */
    private val server = MockWebServer()

    @Before
    fun start() {
        server.start()
        // Set before any page opens, this points the app's API requests at this server.
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        // Cleared before shutdown so a later test does not reach a closed server.
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * Sleeps 20 ms and drains the main looper so posted callbacks run, repeating until done() is
     * true or ten seconds pass. On timeout it returns silently and leaves the caller's assertion
     * to fail.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    private fun open(): ADCBTouchPointsActivity {
        // The card is eligible through is_touchpoint_eligible; its token and id later show up in
        // the request body.
        val card = Gson().fromJson("{\"card_id\":31,\"card_token\":\"tok-31\",\"is_touchpoint_eligible\":true}", ZCard::class.java)
        val request = PaymentRequest(orderId = "o-9", amount = "250", serviceType = "DELIVERY", countryId = "214")
        // The test asserts that the result's action is non-null and uses its intent to start the
        // touch-points page.
        val result = CardPaymentMethodFactory().getPaymentResult(RuntimeEnvironment.getApplication(), card, request)
        return Robolectric.buildActivity(ADCBTouchPointsActivity::class.java, result.action!!.intent).setup().get()
    }

    @Test
    fun theCardsPointsOfferIsAskedForAndShown() {
        // The answer holds two touchpoint entries; the title check below shows the page uses the
        // first one.
        server.enqueue(MockResponse().setBody("{\"response\":{\"status\":\"success\",\"data\":{\"touchpoints\":[" +
            "{\"title\":\"Use ADCB TouchPoints\",\"subtitle\":\"Pick how many to use\",\"cta\":\"Use points\",\"tag\":\"1,200 points available\",\"balance\":\"120\",\"balance_check_limit\":10,\"terms_url\":\"https://example.com/tnc\"}," +
            "{\"title\":\"Other programme\",\"tag\":\"unused\"}]}}}"))
        val page = open()
        // takeRequest blocks for up to ten seconds for the page's call, and the body is then
        // checked for key=value pairs.
        val asked = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("POST /adcb_touchpoints", "${asked.method} ${asked.path}")
        val body = asked.body.readUtf8()
        assertTrue(body, body.contains("amount=250") && body.contains("card_token=tok-31") && body.contains("card_id=31"))
        // The title is set from the answer after the network call, so the test waits for it.
        await { page.title == "Use ADCB TouchPoints" }
        assertEquals("Use ADCB TouchPoints", page.title)
        val disclaimer = page.findViewById<TextView>(R.id.disclaimer_text).text.toString()
        // The tag leads the disclaimer, and more text may follow it.
        assertTrue(disclaimer, disclaimer.startsWith("1,200 points available"))
        val root = page.window.decorView
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) // bindings rebind on the next frame
        // Bound views are looked up by tag from the decor view, not by id.
        assertEquals("Pick how many to use", root.findViewWithTag<TextView>("subtitle").text.toString())
        // The offer's subtitle, slider, button and disclaimer are laid out with room on the page.
        assertTrue(listOf("subtitle", "slider", "proceed_button").all { root.findViewWithTag<android.view.View>(it).height > 0 } &&
            page.findViewById<TextView>(R.id.disclaimer_text).height > 0)
        // A finger on the disclaimer's terms link opens the terms page over the whole page; Back closes it.
        val tnc = page.findViewById<TextView>(R.id.disclaimer_text)
        // The tap lands two pixels inside the end of the disclaimer's first line, where the test
        // expects the terms link to be.
        finger(page, tnc, tnc.layout.getLineWidth(0) - 2f)
        val terms = page.supportFragmentManager.findFragmentByTag("GenericWebViewFragment")!!.requireView()
        // The terms fragment's view must cover the whole window from its top-left corner.
        assertEquals(android.graphics.Rect(0, 0, root.width, root.height), box(terms))
        assertEquals("https://example.com/tnc", shadowOf(terms.findViewById<android.webkit.WebView>(R.id.zomato_web_view)).lastLoadedUrl)
        page.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Back removes only the terms fragment; the points page stays open.
        assertTrue(page.supportFragmentManager.findFragmentByTag("GenericWebViewFragment") == null && !page.isFinishing)
        // A finger puts the slider on its third step and taps the button: the points chosen go back to the payment.
        val slider = root.findViewWithTag<android.widget.SeekBar>("slider")
        // x is the left padding plus three slider.max-ths of the usable track. For example, a
        // 1000-pixel track with max 10 puts the finger 300 pixels past the padding.
        finger(page, slider, slider.paddingLeft + (slider.width - slider.paddingLeft - slider.paddingRight) * 3f / slider.max)
        assertEquals(3, slider.progress)
        // The apply block checks that the button shows the cta text before the tap.
        finger(page, root.findViewWithTag<TextView>("proceed_button").apply { assertEquals("Use points", text.toString()) })
        assertTrue(page.isFinishing)
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(page).resultCode)
        // Three steps at five each give 15.0, which comes back as a string under touchpoint in a
        // serializable map.
        assertEquals("15.0", (shadowOf(page).resultIntent.getSerializableExtra("extra_eligibility_info") as Map<*, *>)["touchpoint"])
    }

    /**
     * The view's rectangle in window coordinates, used both to place taps and to compare the terms
     * page with the window.
     */
    private fun box(v: android.view.View) = IntArray(2).also { v.getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }

    /** A finger's tap on [view], [x] from its left (its centre by default), through [page]'s window. */
    private fun finger(page: ADCBTouchPointsActivity, view: android.view.View, x: Float = view.width / 2f) {
        // Down and up share one timestamp and point, so the pair reads as a tap x from the left
        // edge and at the vertical centre. The events go through the activity, so the normal
        // dispatch chain handles them.
        val at = box(view)
        val now = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            page.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, at.left + x, at.exactCenterY(), 0))
        // Drains the click and any fragment work it posted before the caller checks the outcome.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aFailedAnswerStillOffersTheBanksPointsProgramme() {
        // A server error still leaves a page that shows the default title.
        server.enqueue(MockResponse().setResponseCode(500))
        val page = open()
        server.takeRequest(10, TimeUnit.SECONDS)!!
        await { page.title == "Pay with TouchPoints" }
        assertEquals("Pay with TouchPoints", page.title)
    }

    @Test
    fun anAnswerWithNoTouchPointsShowsTheProgrammesOwnTexts() {
        // An empty touchpoints list makes the page fall back to its default subtitle and button
        // text.
        server.enqueue(MockResponse().setBody("{\"response\":{\"status\":\"success\",\"data\":{\"touchpoints\":[]}}}"))
        val page = open()
        server.takeRequest(10, TimeUnit.SECONDS)!!
        await { page.title == "Pay with TouchPoints" }
        assertEquals("Pay with TouchPoints", page.title)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) // bindings rebind on the next frame
        val root = page.window.decorView
        assertEquals("Redeem your TouchPoints towards this order", root.findViewWithTag<TextView>("subtitle").text.toString())
        assertEquals("Redeem", root.findViewWithTag<TextView>("proceed_button").text.toString())
    }
}
