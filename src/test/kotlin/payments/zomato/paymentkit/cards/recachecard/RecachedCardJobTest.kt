/*
 * Pays a gold cart with a saved card marked is_recache and checks that the CVV typed on the card
 * step is sent with the payment. A dispatcher serves four fixed answers by path, queues the
 * /make_payment body in paid, and sends 404 for any other path. The test launches the cart from
 * the splash page and taps pay once to reach the options page, then backs out. It taps again to
 * reach the CVV step, submits 123, passes that step's result to the cart, and reads the payment
 * body.
 */
package payments.zomato.paymentkit.cards.recachecard

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.activities.Splash
import com.application.zomato.gold.newgold.cart.views.GoldCartActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payments.zomato.paymentkit.common.PaymentsFragmentContainerActivity
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Paying the gold cart with a saved card the bank wants confirmed again (re-cached) asks its CVV, which goes with the payment. */
@RunWith(RobolectricTestRunner::class)
class RecachedCardJobTest {

    private val server = MockWebServer()
    /**
     * Filled on the server's thread and read by the test with a timeout.
     */
    private val paid = LinkedBlockingQueue<String>()
    /**
     * One action_snippet_type_1 entry with the given title, used for the cart's two rows.
     */
    private fun row(text: String) = "{\"type\":\"action_snippet_type_1\",\"action_snippet_type_1\":{\"title\":{\"text\":\"$text\"}}}"
    /**
     * Answers keyed by request path. The default payment is card 21 with is_recache true and
     * cvv_length 3, the card the test expects to bring up the CVV step.
     */
    private val pages = mapOf(
        "/gold/cart" to "{\"status\":\"success\",\"response\":{\"plan_id\":7,\"amount\":\"299\"," +
            "\"payment_sdk_data\":{\"service_type\":\"gold\",\"country_id\":1,\"amount\":\"299\"},\"results\":[${row("Gold, 3 months")},${row("To pay 299")}]}}",
        "/get_user_default_payment" to "{\"response\":{\"user_preferred_payment\":{\"display_text\":\"HDFC Visa 4242\",\"payment_method_type\":\"card\"," +
            "\"payment_method_id\":\"21\",\"status\":\"1\",\"default_payment_object\":{\"card\":{\"card_id\":21,\"card_name\":\"HDFC Visa 4242\"," +
            "\"card_token\":\"tok-21\",\"last_four_digits\":\"4242\",\"status\":1,\"is_recache\":true,\"cvv_length\":3}}}}}",
        "/gold/make_order" to "{\"response\":{\"status\":\"pending\",\"order_id\":\"o-5\",\"payment_hash\":\"h-5\"}}",
        "/make_payment" to "{\"response\":{\"status\":\"success\",\"message\":\"Paid\"}}")

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                // The body is read before answering, because a recorded body can be read only
                // once.
                if (path == "/make_payment") paid.add(request.body.readUtf8())
                return pages[path]?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(404)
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
     * Depth-first search for the first view of the given class, the starting view included.
     */
    private fun <T : View> find(v: View, type: Class<T>): T? = when {
        type.isInstance(v) -> type.cast(v)
        v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it), type) }.firstOrNull()
        else -> null
    }

    /**
     * The first view in depth-first order that has a click listener, either the view itself or a
     * descendant.
     */
    private fun clickable(v: View): View? = if (v.hasOnClickListeners()) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { clickable(g.getChildAt(it)) }.firstOrNull() }

    /**
     * Sleeps 20 ms and drains the main looper, repeating until done() is true or ten seconds pass;
     * on timeout it returns silently.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    /** The next page of class [page] the app starts, skipping other starts (the list is the app's, the cart's own launch included). */
    private fun started(from: android.app.Activity, page: Class<*>): android.content.Intent {
        var found: android.content.Intent? = null
        await {
            // Drains started intents until one targets the wanted class and drops the others, such
            // as the cart's own launch. The break leaves the loop when none is pending, so the
            // outer wait tries again later.
            while (found == null) found = (shadowOf(from).nextStartedActivityForResult ?: break).intent.takeIf { it.component?.className == page.name }
            found != null
        }
        return found ?: throw AssertionError("${page.simpleName} not started")
    }

    @Test
    fun theCartsPayTapAsksTheCardsCvvAndPaysWithIt() {
        // Splash is the starting activity; launch starts the cart from it, and the cart's intent
        // is picked out of what splash started.
        val start = Robolectric.buildActivity(Splash::class.java).setup().get()
        GoldCartActivity.launch(start, 7, 299.0)
        // generateSequence ends at the first null, so first throws if no cart intent was started.
        val cartIntent = generateSequence { shadowOf(start).nextStartedActivity }.first { it.component?.className == GoldCartActivity::class.java.name }
        val cart = Robolectric.buildActivity(GoldCartActivity::class.java, cartIntent).setup().get()
        val sheet = { cart.supportFragmentManager.findFragmentByTag("gold_cart_fragment")?.view }
        // Two rows mean the cart answer has been bound.
        await { sheet()?.let { find(it, RecyclerView::class.java) }?.adapter?.itemCount == 2 }
        val button = find(sheet()!!, com.library.zomato.ordering.menucart.NewCartButton::class.java)!!
        // The pay tap looks up the user's default method (the re-cached card) and offers the options page; the user goes back.
        clickable(button)!!.performClick()
        val options = started(cart, payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity::class.java)
        val page = Robolectric.buildActivity(payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity::class.java, options).setup().get()
        // Back from the options page; its result is still handed to the cart, as a real return
        // would do.
        page.onBackPressed()
        shadowOf(cart).receiveResult(options, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        // Paying again places the order and pays with the default card, which first asks its CVV.
        clickable(button)!!.performClick()
        val step = started(cart, PaymentsFragmentContainerActivity::class.java)
        val cvv = Robolectric.buildActivity(PaymentsFragmentContainerActivity::class.java, step).setup().get()
        cvv.findViewById<EditText>(R.id.cvv_input).setText("123")
        // Drains work posted by the text change before submit is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        cvv.findViewById<View>(R.id.submit_button).performClick()
        assertTrue(cvv.isFinishing)
        shadowOf(cart).receiveResult(step, shadowOf(cvv).resultCode, shadowOf(cvv).resultIntent)
        val sent = paid.poll(10, TimeUnit.SECONDS)!!
        // The payment body must carry the default card's id, the typed CVV and the order id from
        // the make_order answer.
        assertTrue(sent, sent.contains("payment_method_id=21") && sent.contains("cvv=123") && sent.contains("order_id=o-5"))
    }
}
