/*
 * Runs the pay-at-restaurant flow across the app's screens under Robolectric. Splash and home are
 * built first, a pay link is turned into an intent, and each later activity is built by hand from
 * the intent the previous one started. One dispatcher answers every path from fixed bodies.
 * placeAnswer, sdkAnswer, appStart and cartFails are the settings a test changes before it starts.
 * Requests to the payment paths are also queued on asked, so take() can check their order. Touches
 * are real down/up events at a view's centre, sent only once the view is shown with room, and
 * await() idles the main looper while answers arrive.
 */
package com.application.zomato.zomatoPay

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.zomatoPay.success.ZomatoPaySuccessActivity
import com.application.zomato.zomatoPay.success.ZomatoPaySuccessFragment
import com.google.gson.Gson
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentspagev5.ui.PaymentsOptionsActivityV5
import payments.zomato.paymentkit.wallets.ZWallet
import android.os.Looper
import android.view.ViewGroup
import com.application.zomato.activities.Splash
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.testutil.nextAfterSplash
import com.application.zomato.zomatoPayV2.cartPage.view.ZomatoPayV2CartActivity
import com.application.zomato.zomatoPayV2.cartPage.view.ZomatoPayV2CartFragment
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType1Data
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** A pay-at-restaurant link opens the bill for its order; the pay button waits for a payment method. */
@RunWith(RobolectricTestRunner::class)
class PayAtRestaurantJobTest {

    private val server = MockWebServer()
    /**
     * Requests under /zomato_pay/ and /cashless/ and to /make_payment, in arrival order; app start
     * and other traffic is not recorded.
     */
    private val asked = LinkedBlockingQueue<RecordedRequest>()

    /**
     * Volatile because the dispatcher reads it on the server's thread while a test may set it on
     * its own.
     */
    @Volatile private var placeAnswer = "{\"status\":\"success\",\"order_id\":\"zp-1\",\"payments_hash\":\"h-1\"}"
    /**
     * The answer to the payments SDK's /make_payment call.
     */
    @Volatile private var sdkAnswer = "{\"response\":{\"status\":\"success\"}}"
    /**
     * The success page has three sections: a user_pay section with the offer and payment rows, a
     * rating section with min_rating 3 whose click action carries visit 77, and a Done button. The
     * texts and the visit id are checked later.
     */
    private val successPage = "{\"page_title\":{\"text\":\"Payment successful\"},\"sections\":[{\"type\":\"user_pay\",\"user_pay\":{" +
        "\"header\":{\"title\":{\"text\":\"Your payment\"}},\"promo_details\":{\"title\":\"Dining offer\",\"value\":\"- ₹ 124\"}," +
        "\"payment_detail\":{\"title\":\"Paid via Paytm\",\"value\":\"₹ 1,116\"}}}," +
        "{\"type\":\"rating\",\"rating\":{\"title\":{\"text\":\"Rate your visit\"},\"editable\":1,\"min_rating\":3,\"click_action\":{\"type\":\"gold_rating\",\"gold_rating\":{\"visit_id\":\"77\"}}}}," +
        "{\"type\":\"action_button\",\"action_button\":{\"title\":{\"text\":\"Done\"},\"click_action\":{\"type\":\"deeplink\",\"deeplink\":{\"url\":\"zomato://home\"}}}}]}"

    /** How many of the next bill reads the server fails. */
    private val cartFails = java.util.concurrent.atomic.AtomicInteger()

    /** The app start's answer (404 until a test names the cart version). */
    @Volatile private var appStart = ""

    /**
     * One bill row in the shape the V3 cart reads. text is inserted unescaped, so it must contain
     * no quote or backslash.
     */
    private fun v3Row(text: String) = "{\"type\":\"v2_image_text_snippet_type_10\",\"v2_image_text_snippet_type_10\":{\"title\":{\"text\":\"$text\"}}}"

    /**
     * One bill row in the shape the V2 cart reads; text is likewise inserted unescaped.
     */
    private fun row(text: String) = "{\"type\":\"action_snippet_type_1\",\"action_snippet_type_1\":{\"title\":{\"text\":\"$text\"}}}"

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                // Recording happens before answering, so a request is queued on asked even when
                // its answer is a 404 or a 500.
                if (path.startsWith("/zomato_pay/") || path.startsWith("/cashless/") || path == "/make_payment") asked.add(request)
                // Every path has one fixed answer except the V2 cart. getAndDecrement returns the
                // old count, so with cartFails at 1 the first read gets a 500 and every later read
                // succeeds, while the counter goes negative.
                return when (path) {
                    "/zomato_pay/v2/cart" -> if (cartFails.getAndDecrement() > 0) MockResponse().setResponseCode(500) else MockResponse().setBody("{\"status\":\"success\",\"tracking_id\":\"t1\",\"results\":[" +
                        "${row("Bill total  ₹ 1,240")},${row("Dining offer  - ₹ 124")}],\"payment_sdk_data\":{\"amount\":\"1116\"}}")
                    "/zomato_pay/v2/make_payment" -> MockResponse().setBody(placeAnswer)
                    "/make_payment" -> MockResponse().setBody(sdkAnswer)
                    "/zomato_pay/v2/payment_status" -> MockResponse().setBody("{\"status\":\"success\",\"order_id\":\"zp-1\",\"message\":\"Paid\"}")
                    "/zomato_pay/v2/success" -> MockResponse().setBody(successPage)
                    "/cashless/make_payment" -> MockResponse().setBody("{\"status\":\"success\",\"order_id\":\"zp-3\",\"payments_hash\":\"h-3\"," +
                        "\"post_payment_action\":{\"type\":\"deeplink\",\"deeplink\":{\"url\":\"zomato://zpay_status?order_id=zp-3\"}}}")
                    "/cashless/transaction_status" -> MockResponse().setBody("{\"response\":{\"status\":\"success\",\"order_id\":\"zp-3\"}}")
                    "/appstart" -> if (appStart.isEmpty()) MockResponse().setResponseCode(404) else MockResponse().setBody(appStart)
                    "/cashless/restaurant" -> MockResponse().setBody("{\"status\":\"success\",\"results\":[${v3Row("Bill total  ₹ 1,240")}," +
                        "${v3Row("Dining offer  - ₹ 124")}],\"bottom_button\":{\"text\":\"Pay ₹ 1,116\"},\"payment_sdk_data\":{\"amount\":\"1116\"}}")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        // Set before Splash is built in each test, so the app's requests reach this server.
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        // Cleared before shutdown so that a later test does not inherit this url.
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * Sleeps 20 ms and idles the main looper before each check, and gives up silently after 10 s;
     * the caller's assertion reports the failure.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    /** The next request of the job's paths, with the main looper running meanwhile. */
    private fun take(): RecordedRequest {
        var request: RecordedRequest? = null
        // poll() does not wait, so await() repeats it between looper idles until a request arrives
        // or 10 s pass, after which the !! throws.
        await { asked.poll().also { request = it } != null }
        return request!!
    }

    /** A finger down and up at the centre of [v], which stands on the window with room. */
    private fun tap(page: Activity, v: View) {
        // Coordinates are in window space, and the touch below is sent to the activity in the same
        // space.
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        // The view must be shown, have height, and end at or above y 470; on failure the message
        // gives its height and top.
        assertTrue("${v.height} at ${at[1]}", v.isShown && v.height > 0 && at[1] + v.height <= 470)
        val t = android.os.SystemClock.uptimeMillis()
        // Down and up at the centre, 50 ms apart, routed by the activity as a real tap would be.
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theLinkedBillIsReadAndShownAndPayingWaitsForAMethod() {
        // Splash runs first and home is built from the intent nextAfterSplash returns; home is
        // then the context that turns the link into an intent.
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextAfterSplash(splash)).setup().get()
        // With appStart empty, app start gets a 404 and the link opens the V2 cart.
        val intent = ZomatoPayHelper.buildIntent(home, Uri.parse("zomato://zpay?order_id=o-31&res_id=7&source=qr"))
        assertEquals(ZomatoPayV2CartActivity::class.java.name, intent.component!!.className)
        val cart = Robolectric.buildActivity(ZomatoPayV2CartActivity::class.java, intent).setup().get()

        // The first recorded request must be the bill read, carrying the link's order_id and
        // res_id as JSON strings.
        val read = asked.poll(10, TimeUnit.SECONDS)!!
        assertEquals("/zomato_pay/v2/cart", read.requestUrl!!.encodedPath)
        val body = read.body.readUtf8()
        assertTrue(body, body.contains("\"order_id\":\"o-31\"") && body.contains("\"res_id\":\"7\""))
        val fragment = cart.supportFragmentManager.findFragmentByTag("ZomatoPayV2CartFragment") as ZomatoPayV2CartFragment
        // Reads the bill rows' titles from the adapter's data, not from drawn views.
        fun rows() = fragment.getAdapter().items.filterIsInstance<ActionSnippetType1Data>().map { it.title?.text }
        await { rows().size == 2 }
        assertEquals(listOf("Bill total  ₹ 1,240", "Dining offer  - ₹ 124"), rows())

        // No payment method is picked yet: the pay button asks for one and does not pay.
        val checkout = (fragment.cartButton!!.getChildAt(0) as ViewGroup).getChildAt(2)
        assertFalse(checkout.isEnabled)
        tap(cart, checkout)
        // No payment request arrives within 300 ms, so the disabled button paid nothing.
        assertNull(asked.poll(300, TimeUnit.MILLISECONDS))

        // The strip above the button opens the payment options page; its pick comes back as the cart's method.
        tap(cart, fragment.paymentView!!)
        val options = shadowOf(cart).nextStartedActivityForResult
        // The options page the payments SDK's init chose (the older one until it enables V5).
        assertTrue(options.intent.component!!.className in setOf(PaymentOptionsActivity::class.java.name, PaymentsOptionsActivityV5::class.java.name))
        // The options page receives the bill's payment_sdk_data amount, 1116.
        assertEquals("1116", (options.intent.getSerializableExtra("payment_method_request") as PaymentMethodRequest).amount)
        val wallet = Gson().fromJson("{\"wallet_id\":6,\"display_text\":\"Paytm\",\"status\":1}", ZWallet::class.java)
        // The chosen wallet comes back under linked_wallet with RESULT_OK, which must enable the
        // pay button.
        shadowOf(cart).receiveResult(options.intent, Activity.RESULT_OK, Intent().putExtra("linked_wallet", wallet))
        await { checkout.isEnabled }
        assertTrue(checkout.isEnabled)

        // Paying places the order with the method, the payments SDK pays it, and the polled status ends the page.
        tap(cart, checkout)
        // Three requests must follow in order: placing the order, the SDK's payment, then the
        // status poll.
        val placed = take()
        assertEquals("/zomato_pay/v2/make_payment", placed.requestUrl!!.encodedPath)
        val placedBody = placed.body.readUtf8()
        // The place request carries the method type wallet and the link's order id, o-31.
        assertTrue(placedBody, placedBody.contains("\"payment_method_type\":\"wallet\"") && placedBody.contains("\"order_id\":\"o-31\""))
        assertEquals("/make_payment", take().requestUrl!!.encodedPath)
        assertEquals("/zomato_pay/v2/payment_status", take().requestUrl!!.encodedPath)
        await { cart.isFinishing }
        assertTrue(cart.isFinishing)
        // The finishing cart has started the success page.
        val successIntent = shadowOf(cart).nextStartedActivity
        assertEquals(ZomatoPaySuccessActivity::class.java.name, successIntent.component!!.className)

        // The success page reads its sections and shows the payment's rows.
        val success = Robolectric.buildActivity(ZomatoPaySuccessActivity::class.java, successIntent).setup().get()
        // The success fragment is found under the activity's class name as its tag.
        val page = success.supportFragmentManager.findFragmentByTag("ZomatoPaySuccessActivity") as ZomatoPaySuccessFragment
        await { page.adapter.itemCount > 0 }
        // The list is the first child of the fragment's view. It is measured and laid out by hand
        // at 1000 by 3000 so every row binds and its texts can be read.
        val rv = page.requireView().let { (it as ViewGroup).getChildAt(0) as RecyclerView }
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1000, 3000)
        // Leaf texts of a view tree in tree order, with empty texts dropped.
        fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else listOfNotNull((v as? android.widget.TextView)?.text?.toString()?.takeIf { it.isNotEmpty() })
        val shown = texts(rv)
        // containsAll ignores order and any other texts.
        assertTrue(shown.toString(), shown.containsAll(listOf("Your payment", "Dining offer", "- ₹ 124", "Paid via Paytm", "₹ 1,116", "Rate your visit", "Done")))

        // Below the row's minimum of three a star opens nothing; a finger on the fourth opens the visit's gold rating with four stars.
        rv.requestLayout()
        // Index of the rating row among the adapter's items.
        val at = page.adapter.items.indexOfFirst { it is com.application.zomato.zomatoPay.success.viewRenderer.ZomatoPayRatingData }
        rv.scrollToPosition(at)
        fun tapStar(index: Int) {
            var star: View? = null
            // Stars are the children of the row's second child, and index is 0-based, so 1 is the
            // second star and 3 the fourth. The loop waits until that star is shown with height.
            await { star = ((rv.findViewHolderForAdapterPosition(at)?.itemView as? ViewGroup)?.getChildAt(1) as? ViewGroup)?.getChildAt(index); star?.isShown == true && star!!.height > 0 }
            val where = IntArray(2).also { star!!.getLocationInWindow(it) }
            // The same 470 bound that tap() enforces.
            assertTrue("${where[1]}", where[1] + star!!.height <= 470)
            val t = android.os.SystemClock.uptimeMillis()
            success.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, where[0] + star!!.width / 2f, where[1] + star!!.height / 2f, 0))
            success.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, where[0] + star!!.width / 2f, where[1] + star!!.height / 2f, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        tapStar(1)
        // generateSequence drains every start recorded so far, so none of them may be a gold
        // rating page; the list is empty before the next tap.
        assertTrue(generateSequence { shadowOf(success).nextStartedActivity }.none { it.component!!.className.endsWith("GoldRatingActivity") })
        tapStar(3)
        // The first start after touching the fourth star must be the gold rating page.
        val rating = shadowOf(success).nextStartedActivity
        assertEquals(com.application.zomato.red.nitro.goldRating.GoldRatingActivity::class.java.name, rating.component!!.className)
        val config = rating.getSerializableExtra("gold_feedback_config") as com.application.zomato.red.nitro.goldRating.GoldFeedbackConfig
        // The visit_id string 77 from the JSON arrives as the number 77, and the fourth star
        // pre-fills a rating of 4.
        assertEquals(77 to 4, config.visitId to config.preFilledRating)

        // The page's bar names it; a finger on its cross goes back to home.
        val bar = success.findViewById<androidx.appcompat.widget.Toolbar>(com.application.zomato.R.id.toolbar)
        assertTrue(texts(bar).toString(), texts(bar).contains("Payment successful"))
        // The cross is the toolbar's first ImageButton child.
        tap(success, (0 until bar.childCount).map { bar.getChildAt(it) }.first { it is android.widget.ImageButton })
        assertEquals(HomeActivity::class.java.name, shadowOf(success).nextStartedActivity.component!!.className)
    }

    @Test
    fun withCartVersion3ThePayLinkOpensTheV3CartInTheMenuCartScreenWhichReadsTheBill() {
        // Set before the splash is built, so its app-start request receives version 3.
        appStart = "{\"zpay_cart_version\":\"3\"}"
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        // Waits until version 3 is stored before home and the link are built; the link then opens
        // MenuCartActivity instead of the V2 cart.
        await { com.zomato.commons.helpers.SharedPrefsHelper.getInt("zpay_cart_version", 0) == 3 }
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextAfterSplash(splash)).setup().get()
        val intent = ZomatoPayHelper.buildIntent(home, Uri.parse("zomato://zpay?order_id=o-31&res_id=7&source=qr"))
        assertEquals(com.library.zomato.ordering.menucart.views.MenuCartActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(com.library.zomato.ordering.menucart.views.MenuCartActivity::class.java, intent).setup().get()

        // The V3 bill read goes to /cashless/restaurant with the same order and restaurant ids.
        val read = take()
        assertEquals("/cashless/restaurant", read.requestUrl!!.encodedPath)
        val body = read.body.readUtf8()
        assertTrue(body, body.contains("\"order_id\":\"o-31\"") && body.contains("\"res_id\":\"7\""))
        // The V3 cart is a fragment inside MenuCartActivity, found by its tag.
        val cart = screen.supportFragmentManager.findFragmentByTag("ZomatoPayV3CartFragment") as com.application.zomato.zomatoPayV3.view.ZomatoPayV3CartFragment
        fun rows() = cart.getAdapter().items.filterIsInstance<com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10>().map { it.titleData?.text }
        await { rows().size == 2 }
        assertEquals(listOf("Bill total  ₹ 1,240", "Dining offer  - ₹ 124"), rows())
        // The bill rows are drawn with their texts.
        fun shown(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { shown(v.getChildAt(it)) }
            else listOfNotNull((v as? android.widget.TextView)?.text?.toString())
        // The adapter's data exists before the rows are drawn, so the test waits until the drawn
        // texts include both titles.
        await { shown(cart.binding.recyclerView).containsAll(rows()) }
        assertTrue(shown(cart.binding.recyclerView).toString(), shown(cart.binding.recyclerView).containsAll(listOf("Bill total  ₹ 1,240", "Dining offer  - ₹ 124")))
        assertEquals(View.VISIBLE, screen.findViewById<View>(com.application.zomato.R.id.cart_full_container).visibility)
        // The full page covers the menu under it (here failed, with its error and Retry): nothing of it shows through.
        assertEquals(255, (cart.requireView().background as android.graphics.drawable.ColorDrawable).alpha)

        // Pay: the payments kit's options page picks the method, the payment is placed with it, the kit pays
        // the placed order (its gateway stand-in answers), and the transaction status ends it.
        val pay = cart.binding.bottomButton
        // Waits until the bottom button is shown and has height.
        await { pay.isShown && pay.height > 0 }
        val at = IntArray(2).also { pay.getLocationInWindow(it) }
        // The label comes from bottom_button, and the button must end at or above y 470.
        assertTrue("${pay.text} ${pay.height} at ${at[1]}", pay.text.toString() == "Pay ₹ 1,116" && pay.isShown && pay.height > 0 && at[1] + pay.height <= 470)
        // A finger on it.
        val t = android.os.SystemClock.uptimeMillis()
        screen.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, at[0] + pay.width / 2f, at[1] + pay.height / 2f, 0))
        screen.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, at[0] + pay.width / 2f, at[1] + pay.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        // Here the pay button itself opens the options page, again with amount 1116.
        val options = shadowOf(screen).nextStartedActivityForResult
        assertTrue(options.intent.component!!.className in setOf(PaymentOptionsActivity::class.java.name, PaymentsOptionsActivityV5::class.java.name))
        assertEquals("1116", (options.intent.getSerializableExtra("payment_method_request") as PaymentMethodRequest).amount)
        val wallet = Gson().fromJson("{\"wallet_id\":6,\"display_text\":\"Paytm\",\"status\":1}", ZWallet::class.java)
        // Returning the wallet places the payment straight away, with no second tap.
        shadowOf(screen).receiveResult(options.intent, Activity.RESULT_OK, Intent().putExtra("linked_wallet", wallet))
        val placed = take()
        assertEquals("/cashless/make_payment", placed.requestUrl!!.encodedPath)
        val placedBody = placed.body.readUtf8()
        assertTrue(placedBody, placedBody.contains("\"payment_method_type\":\"wallet\"") && placedBody.contains("\"order_id\":\"o-31\""))
        assertEquals("/make_payment", take().requestUrl!!.encodedPath)
        // The order is place, then the SDK's payment, then the transaction status.
        assertEquals("/cashless/transaction_status", take().requestUrl!!.encodedPath)
        var next: Intent? = null
        // Each call consumes one recorded start, so the first one found is kept.
        await { shadowOf(screen).nextStartedActivity?.also { next = it } != null }
        // The placed payment's post-payment action (the status page link) goes to the app's link router.
        assertEquals("zomato://zpay_status?order_id=zp-3", next!!.getStringExtra("uri"))
    }

    /** The text views under [root] a user sees: shown, with words and room, within the 470 px window; text to view. */
    private fun seen(root: View): Map<String, android.widget.TextView> {
        // A later view with the same text replaces an earlier one, so each text maps to the last
        // match in depth-first order.
        val found = HashMap<String, android.widget.TextView>()
        fun walk(v: View) {
            // A text view counts when it is shown, not blank, has height, and ends at or above y
            // 470; groups are walked whether or not they count.
            if (v is android.widget.TextView && v.isShown && v.text.isNotBlank() && v.height > 0 &&
                IntArray(2).also { v.getLocationInWindow(it) }[1] + v.height <= 470) found[v.text.toString()] = v
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(root)
        return found
    }

    @Test
    fun aBillTheServerFailsToReadSaysSoAndItsRetryReadsAndShowsTheBill() {
        // Only the first bill read fails with a 500; later reads succeed.
        cartFails.set(1)
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextAfterSplash(splash)).setup().get()
        val cart = Robolectric.buildActivity(ZomatoPayV2CartActivity::class.java,
            ZomatoPayHelper.buildIntent(home, Uri.parse("zomato://zpay?order_id=o-31&res_id=7&source=qr"))).setup().get()
        // The failed read still arrives on asked, because it is recorded before it is answered.
        assertEquals("/zomato_pay/v2/cart", take().requestUrl!!.encodedPath)
        val fragment = cart.supportFragmentManager.findFragmentByTag("ZomatoPayV2CartFragment") as ZomatoPayV2CartFragment
        // The error shows its message and a Retry, with room on the window.
        await { seen(fragment.overlay!!).keys.any { it.equals("Retry", true) } && seen(fragment.overlay!!).size > 1 }
        val retry = seen(fragment.overlay!!).entries.first { it.key.equals("Retry", true) }.value
        // A text besides Retry, the error's message, must be shown.
        assertTrue(seen(fragment.overlay!!).keys.toString(), seen(fragment.overlay!!).keys.any { !it.equals("Retry", true) })

        // A finger on Retry reads the bill again, and its rows show.
        val at = IntArray(2).also { retry.getLocationInWindow(it) }
        val t = android.os.SystemClock.uptimeMillis()
        // The tap goes to Retry's centre in window space; seen() has already required it to be
        // shown within bounds.
        cart.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, at[0] + retry.width / 2f, at[1] + retry.height / 2f, 0))
        cart.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, at[0] + retry.width / 2f, at[1] + retry.height / 2f, 0))
        // getAndDecrement now returns 0, so this second read gets the bill.
        assertEquals("/zomato_pay/v2/cart", take().requestUrl!!.encodedPath)
        await { seen(fragment.requireView()).keys.containsAll(listOf("Bill total  ₹ 1,240", "Dining offer  - ₹ 124")) }
        assertTrue(seen(fragment.requireView()).keys.toString(), seen(fragment.requireView()).keys.containsAll(listOf("Bill total  ₹ 1,240", "Dining offer  - ₹ 124")))
        // The error overlay is gone once the bill shows.
        assertEquals(View.GONE, fragment.overlay!!.visibility)
    }
}
