/*
 * Runs the cart's payment choice end to end under Robolectric against a MockWebServer. The
 * dispatcher records each request as "METHOD path decoded-body" and answers the menu, cart,
 * payments-kit and order endpoints. The test opens the menu through a link, adds both dishes, and
 * opens the cart. pickOnOptionsPage then plays the payments page that the menu started for a
 * result and hands that result back to the menu activity. The cart answer switches from "Select
 * payment" to "Place Order" once a cart call carries payment_method_type. The body of each placed
 * order is checked with paysWith.
 */
package com.library.zomato.ordering.menucart.views

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.routers.ShortlinkRouter
import com.application.zomato.testutil.awaitMain
import com.application.zomato.testutil.loginAnswer
import com.application.zomato.testutil.signInFromHome
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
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
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1Data
import payments.zomato.paymentkit.paymentspagev5.ui.PaymentsOptionsActivityV5
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

/** The cart's payment options: "Select payment" and the payment row's "Change" open the payments kit's page, whose pick goes with the order. */
@RunWith(RobolectricTestRunner::class)
class CartPaymentOptionsJobTest {

    private val server = MockWebServer()
    /**
     * The server's threads write this list while the test's thread reads it; copy-on-write lets
     * both happen without locking.
     */
    private val requests = CopyOnWriteArrayList<String>()

    /**
     * Builds one payment_snippet_type_1 item. The action name is both the click action's type and
     * the key that holds its data, so row("cod", …, "select_cash_on_delivery", d) yields
     * "click_action":{"type":"select_cash_on_delivery","select_cash_on_delivery":d}. The id and
     * title go in unescaped, so they must not contain quotes.
     */
    private fun row(id: String, title: String, action: String, data: String) = "{\"type\":\"payment_snippet_type_1\",\"payment_snippet_type_1\":" +
        "{\"id\":\"$id\",\"title\":{\"text\":\"$title\"},\"click_action\":{\"type\":\"$action\",\"$action\":$data}}}"

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // encodedPath leaves out the query, so the routes below match on the path alone.
                val path = request.requestUrl!!.encodedPath
                // Reads a clone so the recorded body stays unread. Decoding turns the form body's
                // escaped fields into plain "key=value" pairs, which the cart route and paysWith
                // search for.
                val body = URLDecoder.decode(request.body.clone().readUtf8(), "UTF-8")
                requests.add("${request.method} $path $body")
                // The shared login helper answers its own paths first; every other path falls
                // through to the routes below.
                loginAnswer(path)?.let { return it }
                // Any path not listed gets a 404 with an empty JSON object.
                return when (path) {
                    "/gw/menu/master" -> MockResponse().setBody(MenuCartJobTest.MENU)
                    // The cart asks for a payment method until one is sent with it.
                    "/order/cart" -> MockResponse().setBody(if (body.contains("payment_method_type=")) PLACE_ORDER else SELECT_PAYMENT)
                    "/order/calculate_cart" -> MockResponse().setBody("{}")
                    "/order/make_order" -> MockResponse().setBody("{\"status\":\"success\"}")
                    "/init_sdk" -> MockResponse().setBody("{\"response\":{\"status\":\"success\",\"payment_method_v5_enable\":true}}")
                    "/get_payments_sdk_token" -> MockResponse().setBody("{\"response\":{\"access_token\":\"pay-tok-1\",\"token_type\":\"Bearer\",\"expires_in\":3600}}")
                    "/get_payment_methods_v5" -> MockResponse().setBody("{\"response\":{\"results\":[" +
                        row("c11", "HDFC Visa 4242", "select_card", "{\"card_id\":11,\"card_name\":\"HDFC Visa 4242\",\"status\":1}") + "," +
                        row("cod", "Cash on delivery", "select_cash_on_delivery", "{\"id\":5,\"type\":\"cod\",\"display_text\":\"Cash on delivery\",\"status\":1}") + "]}}")
                    else -> MockResponse().setResponseCode(404).setBody("{}")
                }
            }
        }
        server.start()
        // The server has a port only after start(), so the base URL can be set only here.
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
        // Clears the kit's static flag so a value set during this test does not reach later tests
        // in the same process.
        payments.zomato.paymentkit.common.ApiClient.isPaymentPageV5Enabled = null
    }

    /**
     * Collects the root and all its descendants in depth-first pre-order.
     */
    private fun views(view: View, out: MutableList<View> = ArrayList()): List<View> {
        out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) views(view.getChildAt(i), out)
        return out
    }

    /**
     * isShown needs the view and all its ancestors to be visible, so text in hidden branches is
     * left out; order follows the view tree.
     */
    private fun texts(view: View) = views(view).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /** Whether the recorded order [request] names the method of [type] and [id]. */
    private fun paysWith(request: String, type: String, id: String) =
        request.substringAfter(" ").substringAfter(" ").split("&").containsAll(listOf("payment_method_type=$type", "payment_method_id=$id"))

    /**
     * The visible label is often not clickable itself, so this climbs to the nearest ancestor with
     * a click listener. If none has one, the cast fails at the top of the tree.
     */
    private fun tap(view: View) {
        var v = view
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    /** The payment options page the cart started for [requestCode]: the user picks the row [title] there; its result comes back to the cart. */
    private fun pickOnOptionsPage(menu: MenuCartActivity, requestCode: Int, title: String) {
        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        awaitMain {
            // Drains the intents started for a result until the payments page turns up; the
            // sequence ends when none is left. Intents skipped here are consumed for good.
            started = generateSequence { shadowOf(menu).nextStartedActivityForResult }
                .firstOrNull { it.intent.component?.className == PaymentsOptionsActivityV5::class.java.name }
            started != null
        }
        assertTrue(started != null)
        // Both "Select payment" and "Change" must open the page with request code 900.
        assertEquals(requestCode, started!!.requestCode)
        val page = Robolectric.buildActivity(PaymentsOptionsActivityV5::class.java, started!!.intent).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        var at = -1
        awaitMain {
            // Finds the row's adapter position by its title, then scrolls there so the list binds
            // a holder. The holder stays null until the row is laid out.
            at = (list.adapter as? UniversalAdapter)?.items.orEmpty().indexOfFirst { (it as? PaymentSnippetType1Data)?.titleData?.text == title }
            if (at >= 0) list.scrollToPosition(at)
            at >= 0 && list.findViewHolderForAdapterPosition(at) != null
        }
        list.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        // The row's click is expected to finish the page with its result set.
        awaitMain { page.isFinishing }
        // Delivers the page's result code and intent to the menu activity under the original
        // intent; this is how the cart receives the pick.
        shadowOf(menu).receiveResult(started!!.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
    }

    @Test
    fun theCartsSelectPaymentAndChangeOpenThePaymentOptionsAndThePickGoesWithTheOrder() {
        signInFromHome()
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(ShortlinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("zomato://menu/66")).setPackage(app.packageName)).setup()
        // The router may start other activities first; the first MenuCartActivity among them is
        // built.
        val next = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == MenuCartActivity::class.java.name }
        val menu = Robolectric.buildActivity(MenuCartActivity::class.java, next).setup().get()
        awaitMain { texts(menu.window.decorView).contains("Veg Soup") }
        // Taps each visible ADD in turn, letting queued main-thread work run between taps.
        views(menu.window.decorView).filter { it is TextView && it.text.toString() == "ADD" && it.isShown }.forEach { tap(it); awaitMain { false } }
        val bar = menu.getMenuFragment()!!.menuButton
        // 320 is the sum of the two dishes in MENU: 200 + 120.
        awaitMain { bar.isShown && texts(bar).any { it.contains("320") } }
        bar.binding.buttonView.performClick()
        // A lambda so that each check looks the fragment up again rather than holding a stale or
        // missing one.
        val cart = { menu.supportFragmentManager.findFragmentByTag("CartFragment") as? CartFragment }
        awaitMain { cart()?.cartButton?.let { texts(it).contains("Select payment") } == true }
        assertTrue(texts(cart()!!.cartButton).contains("Select payment"))

        // "Select payment" opens the payment options; the user picks cash on delivery there.
        cart()!!.cartButton.findViewById<View>(R.id.container_data).performClick()
        // The user picks cash on delivery on the options page opened from "Select payment".
        pickOnOptionsPage(menu, 900, "Cash on delivery")
        // Back in the cart: its payment row shows the method, and the order is placed with it.
        val paymentRow = {
            val list = cart()!!.recyclerView
            val at = cart()!!.adapter.items.indexOfFirst { it is com.library.zomato.ordering.menucart.rv.renderers.cart.PaymentsMethodFragmentRenderer.Data }
            if (at >= 0) list.scrollToPosition(at)
            list.findViewHolderForAdapterPosition(at)?.itemView
        }
        // Waits for both the checkout button and the payment row to show the pick, since they
        // update separately.
        awaitMain { texts(cart()!!.cartButton).containsAll(listOf("Cash on delivery", "Place Order")) && paymentRow()?.let { texts(it).contains("Cash on delivery") } == true }
        assertEquals(listOf("Cash on delivery", "Change"), texts(paymentRow()!!))
        // The checkout button's left view names the method too (the server's should_hide_left_view is false).
        assertTrue(texts(cart()!!.cartButton).contains("Cash on delivery"))
        cart()!!.cartButton.findViewById<View>(R.id.container_data).performClick()
        awaitMain { requests.any { it.startsWith("POST /order/make_order") } }
        // Checks only the first make_order request. paysWith needs both type and id pairs among
        // the body's &-split fields.
        assertTrue(paysWith(requests.first { it.startsWith("POST /order/make_order") }, "cod", "0"))

        // The row's Change opens the same page; the user picks the saved card, which the next order pays with.
        views(paymentRow()!!).first { it is TextView && it.text.toString() == "Change" }.let(::tap)
        pickOnOptionsPage(menu, 900, "HDFC Visa 4242")
        awaitMain { paymentRow()?.let { texts(it).contains("HDFC Visa 4242") } == true && texts(cart()!!.cartButton).contains("HDFC Visa 4242") }
        assertEquals(listOf("HDFC Visa 4242", "Change"), texts(paymentRow()!!))
        assertTrue(texts(cart()!!.cartButton).contains("HDFC Visa 4242"))
        cart()!!.cartButton.findViewById<View>(R.id.container_data).performClick()
        // Waiting for a count of two makes sure the second order is a new request, not the first
        // one seen again.
        awaitMain { requests.count { it.startsWith("POST /order/make_order") } == 2 }
        // The card id 11 comes from the card_id in the saved card row's data.
        assertTrue(paysWith(requests.last { it.startsWith("POST /order/make_order") }, "card", "11"))
    }

    /**
     * The cart serves SELECT_PAYMENT until a cart call names a payment method. Its click action
     * opens the options page. PLACE_ORDER's action places the order, and should_hide_left_view
     * false lets the button show the chosen method.
     */
    companion object {
        private const val SELECT_PAYMENT = "{\"cart_header\":{\"title\":{\"text\":\"Your cart\"}},\"message\":\"ok\"," +
            "\"checkout_button\":{\"right_button\":{\"left_title\":{\"text\":\"Select payment\"},\"click_action\":{\"type\":\"next_page_data_select_payment_method\"}}}}"
        private const val PLACE_ORDER = "{\"cart_header\":{\"title\":{\"text\":\"Your cart\"}},\"message\":\"ok\"," +
            "\"checkout_button\":{\"should_hide_left_view\":false,\"right_button\":{\"left_title\":{\"text\":\"Place Order\"},\"right_title\":{\"text\":\"Rs320\"}," +
            "\"left_subtitle\":{\"text\":\"TOTAL\"},\"click_action\":{\"type\":\"place_order\"}}}}"
    }
}
