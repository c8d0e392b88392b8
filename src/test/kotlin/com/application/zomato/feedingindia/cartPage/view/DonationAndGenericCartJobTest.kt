/*
 * Runs the donation cart and the generic cart end to end under Robolectric, against a
 * MockWebServer that answers each path from `pages` (or "{}") and records every request in
 * `asked`. Each test opens a deep link through ShortlinkRouter and builds the activity the router
 * starts. It then waits on the main looper for the rows to load and clicks, or dispatches touches
 * on, the pay, retry and checkout buttons. Finally it checks the requests sent, the payment
 * options activity started for a result, and the texts on screen. The API base URL is a system
 * property pointing at the server, so it is set in start, before any activity is built, and
 * cleared in stop.
 */
package com.application.zomato.feedingindia.cartPage.view

import android.app.Activity
import android.content.Intent
import com.google.gson.Gson
import payments.zomato.paymentkit.wallets.ZWallet
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.genericcart.GenericCartActivity
import com.application.zomato.genericcart.GenericCartFragment
import com.application.zomato.routers.ShortlinkRouter
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType1Data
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
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import java.util.Collections

/** The donation cart and the generic cart open from their links and load; their pay buttons go into the payments flow. */
@RunWith(RobolectricTestRunner::class)
class DonationAndGenericCartJobTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server, page map and
     * request log.
     */
    private val server = MockWebServer()
    /**
     * Maps an encoded path to the body served for it; tests fill it before opening the page that
     * asks for it.
     */
    private val pages = HashMap<String, String>()
    /**
     * Synchronized because the dispatcher adds from the server's threads while the test reads on
     * its own; each entry is "path body", so tests split off the path at the first space.
     */
    private val asked = Collections.synchronizedList(ArrayList<String>())

    /**
     * The dispatcher is installed before start so no request can reach the default queue.
     */
    @Before
    fun start() {
        // Answers every request from the current contents of `pages`, so a test can change a page
        // between two loads.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // encodedPath drops the query string, so a request for "/feedingindia/cart?x=1"
                // still finds the "/feedingindia/cart" entry.
                val path = request.requestUrl!!.encodedPath
                // The body can be read only once, so it is read here and kept in the log for later
                // checks.
                asked.add("$path ${request.body.readUtf8()}")
                // A path with no entry gets an empty JSON object rather than an error.
                return MockResponse().setBody(pages[path] ?: "{}")
            }
        }
        // The server must be running before `server.url` can give its address.
        server.start()
        // `server.url("/")` ends in a slash, so relative paths such as "events/cart" resolve
        // directly under the server root.
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        // System properties are global to the JVM, so the property is cleared to keep later tests
        // from pointing at this stopped server.
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * The text is inserted without escaping, so it must contain no quote or backslash, or the JSON
     * breaks.
     */
    private fun row(text: String) = "{\"type\":\"action_snippet_type_1\",\"action_snippet_type_1\":{\"title\":{\"text\":\"$text\"}}}"

    /**
     * Collects the text of every TextView under `v`, depth first in child order; a null view or a
     * view without text gives an empty list.
     */
    private fun texts(v: View?): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Polls for up to 10 seconds. Each round runs the queued main-looper tasks and sleeps 20 ms so
     * the network threads can finish. The result is the last check, so a condition that turns true
     * right at the deadline still passes.
     */
    private fun waitFor(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return done()
    }

    /** The activity the link's router starts (over home), built. */
    private fun <T : android.app.Activity> open(link: String, type: Class<T>): T = build(link, type).get()

    /**
     * Starts ShortlinkRouter with a VIEW intent for the link and walks the activities it started
     * until one targets `type`. The sequence ends at the first null, so if no started activity
     * matches, `first` throws NoSuchElementException. Returns the controller after setup, so
     * callers can recreate the page.
     */
    private fun <T : android.app.Activity> build(link: String, type: Class<T>): org.robolectric.android.controller.ActivityController<T> {
        val router = Robolectric.buildActivity(ShortlinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        // The router may start other activities before the one wanted; those intents are consumed
        // and skipped.
        val intent = generateSequence { shadowOf(router).nextStartedActivity }.first { it.component?.className == type.name }
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** The payment options page [activity] started for its result (waiting for it), or null. */
    private fun paymentOptions(activity: android.app.Activity): Intent? {
        // Kept outside the loop because each poll consumes the next started-for-result entry; once
        // found, `options ?:` keeps it, and entries for other activities are dropped.
        var options: Intent? = null
        waitFor { options = options ?: shadowOf(activity).nextStartedActivityForResult?.intent?.takeIf { it.component?.className == PaymentOptionsActivity::class.java.name }; options != null }
        return options
    }

    /**
     * Success path: the cart loads two rows, a wallet is picked on the options page, and paying
     * places the order, pays it and polls its status until the cart finishes.
     */
    @Test
    fun theDonationCartLinkLoadsTheCartAndPaysWithTheMethodPickedOnThePaymentOptions() {
        // The order, payment and status responses are all prepared before the page opens, because
        // the flow requests them one after another without the test in between.
        pages["/feedingindia/make_order"] = "{\"status\":\"success\",\"order_id\":\"fi-7\",\"payments_hash\":\"h-7\"}"
        pages["/make_payment"] = "{\"response\":{\"status\":\"success\"}}"
        pages["/feedingindia/payment_status"] = "{\"response\":{\"status\":\"success\",\"order_id\":\"fi-7\"}}"
        // Two rows plus `payment_sdk_data` with amount "250", which the bottom button is expected
        // to show.
        pages["/feedingindia/cart"] = "{\"status\":\"success\",\"results\":[${row("Feed 5 children")},${row("Feed 10 children")}]," +
            "\"payment_sdk_data\":{\"service_type\":\"FEEDING_INDIA\",\"country_id\":1,\"amount\":\"250\"}}"
        val cart = open("zomato://feedingindia?campaign_id=9", FeedingIndiaCartActivity::class.java)
        val fragment = cart.supportFragmentManager.findFragmentByTag(FeedingIndiaCartActivity.FRAGMENT_TAG) as FeedingIndiaCartFragment
        // The adapter fills asynchronously after the cart response arrives, so the test waits for
        // exactly two items.
        assertTrue(waitFor { fragment.getAdapter().itemCount == 2 })
        assertEquals(listOf("Feed 5 children", "Feed 10 children"),
            fragment.getAdapter().items.filterIsInstance<ActionSnippetType1Data>().map { it.title?.text })
        // The campaign id from the link's query goes into the cart request body as the string "9".
        assertTrue(asked.first { it.startsWith("/feedingindia/cart") }.contains("\"campaign_id\":\"9\""))
        // No payment method yet: the button shows the amount and proceeds to pay.
        assertTrue(waitFor { texts(fragment.bottomButton).map { it.trim() }.containsAll(listOf("250", "Proceed to pay")) })

        // The click goes to the parent of the action text, which is the view that handles it.
        fragment.bottomButton.findViewById<View>(com.zomato.ui.lib.R.id.tv_action_text).let { it.parent as View }.performClick()
        // `!!` fails the test if no payment options activity was started within the wait.
        val options = paymentOptions(cart)!!
        // The method picked there pays: the order is placed with it, the payments SDK pays it, the polled status closes the cart.
        val wallet = Gson().fromJson("{\"wallet_id\":6,\"display_text\":\"Paytm\",\"status\":1}", ZWallet::class.java)
        // Returns RESULT_OK with a `linked_wallet` extra, as the options page does when the user
        // picks a wallet.
        shadowOf(cart).receiveResult(options, Activity.RESULT_OK, Intent().putExtra("linked_wallet", wallet))
        // The button then starts with the wallet's display text, which shows the result was
        // applied.
        assertTrue(waitFor { texts(fragment.bottomButton).any { it.startsWith("Paytm") } })
        fragment.bottomButton.findViewById<View>(com.zomato.ui.lib.R.id.tv_action_text).let { it.parent as View }.performClick()
        // The cart finishes only after the payment status comes back successful.
        assertTrue(waitFor { cart.isFinishing })
        // Filtering keeps arrival order, because the dispatcher appends in the order the requests
        // reach it.
        val paid = asked.filter { it.startsWith("/feedingindia/make_order") || it.startsWith("/make_payment") || it.startsWith("/feedingindia/payment_status") }
        assertEquals(listOf("/feedingindia/make_order", "/make_payment", "/feedingindia/payment_status"), paid.map { it.substringBefore(' ') })
        // The first argument, the make_order entry itself, is printed when this fails; the body
        // must name the wallet type, the amount and the campaign.
        assertTrue(paid[0], paid[0].contains("\"payment_method_type\":\"wallet\"") && paid[0].contains("\"amount\":\"250\"") && paid[0].contains("\"campaign_id\":\"9\""))
    }

    /**
     * The generic cart page carries a header, two rows, a bottom sticky snippet and payment data,
     * all served from one response.
     */
    @Test
    fun theGenericCartLinkLoadsItsPageAndItsPayButtonOpensThePaymentOptions() {
        pages["/events/cart"] = "{\"header\":{\"title\":{\"text\":\"Your tickets\"}},\"results\":[${row("Gold pass x 2")},${row("Silver pass x 1")}]," +
            "\"bottom_sticky_snippet\":{\"title\":{\"text\":\"Arena, gate 4\"}}," +
            "\"payment_sdk_data\":{\"service_type\":\"EVENTS\",\"country_id\":1,\"amount\":\"1200\"}}"
        // The `url` query parameter "events/cart" is requested against the base URL as
        // "/events/cart".
        val cart = open("zomato://genericcart?url=events/cart&source=event_page", GenericCartActivity::class.java)
        val fragment = cart.supportFragmentManager.findFragmentByTag(GenericCartActivity.FRAGMENT_TAG) as GenericCartFragment
        // The generic fragment's adapter is nullable, so the check also waits for it to exist.
        assertTrue(waitFor { fragment.adapter?.itemCount == 2 })
        assertTrue(asked.any { it.startsWith("/events/cart") })
        assertEquals(listOf("Gold pass x 2", "Silver pass x 1"), fragment.adapter!!.items.filterIsInstance<ActionSnippetType1Data>().map { it.title?.text })
        val sheet = fragment.binding!!
        // On failure the message lists every text under the sheet's root.
        assertTrue(texts(sheet.root).toString(), texts(sheet.root).containsAll(listOf("Your tickets", "Arena, gate 4")))
        // No payment method yet: the pay button shows the amount and proceeds to pay.
        assertTrue(waitFor { texts(sheet.cartButton).containsAll(listOf("1200", "Proceed to pay")) })

        (sheet.cartButton.findViewById<View>(com.zomato.ui.lib.R.id.tv_action_text).parent as View).performClick()
        // Clicking the pay button before any method is picked opens the payment options.
        assertTrue(paymentOptions(cart) != null)
    }

    /** A finger's tap (down, up) at the centre of [v] through [activity]'s window. */
    private fun tap(activity: Activity, v: View) {
        // getLocationInWindow fills the array with the view's left and top in window coordinates;
        // adding half the width and height gives the centre.
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val (x, y) = at[0] + v.width / 2f to at[1] + v.height / 2f
        // Both events share one down time; the up event is stamped 50 ms later, as a short tap.
        val t = android.os.SystemClock.uptimeMillis()
        // Dispatching through the activity sends the touch through the window's hit testing, so a
        // covered or off-window view would not get it.
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
        // Runs the click handlers the touch posted before the caller checks their effect.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Refusal path: make_order answers "failed" with a message that the failure strip must show,
     * and its Retry and Change buttons must respond to touches.
     */
    @Test
    fun aRefusedDonationShowsTheFailureWithWordedButtonsThatRetryOrChangeTheMethod() {
        // Every order attempt in this test is refused, so the retry can be told apart only by the
        // count of make_order requests.
        pages["/feedingindia/make_order"] = "{\"status\":\"failed\",\"message\":\"Payment declined by the bank\"}"
        pages["/feedingindia/cart"] = "{\"status\":\"success\",\"results\":[${row("Feed 5 children")}]," +
            "\"payment_sdk_data\":{\"service_type\":\"FEEDING_INDIA\",\"country_id\":1,\"amount\":\"250\"}}"
        val cart = open("zomato://feedingindia?campaign_id=9", FeedingIndiaCartActivity::class.java)
        val fragment = cart.supportFragmentManager.findFragmentByTag(FeedingIndiaCartActivity.FRAGMENT_TAG) as FeedingIndiaCartFragment
        // Looked up once; this is safe here because the activity is not recreated in this test.
        val checkout = fragment.bottomButton.findViewById<View>(com.zomato.ui.lib.R.id.tv_action_text).parent as View
        assertTrue(waitFor { texts(fragment.bottomButton).map { it.trim() }.contains("Proceed to pay") })
        tap(cart, checkout)
        val wallet = Gson().fromJson("{\"wallet_id\":6,\"display_text\":\"Paytm\",\"status\":1}", ZWallet::class.java)
        shadowOf(cart).receiveResult(paymentOptions(cart)!!, Activity.RESULT_OK, Intent().putExtra("linked_wallet", wallet))
        assertTrue(waitFor { texts(fragment.bottomButton).any { it.startsWith("Paytm") } })

        // The order is refused: the strip says why, and its two buttons have words and room on the window.
        fun orders() = asked.count { it.startsWith("/feedingindia/make_order") }
        tap(cart, checkout)
        // The subtitle must be both visible and hold the server's message, not a default text.
        assertTrue(waitFor { fragment.tvFailSubtitle.isShown && fragment.tvFailSubtitle.text.toString() == "Payment declined by the bank" })
        // A button counts as shown only if it is visible, has height, and lies between the window
        // top and 470 px down, so a button pushed below that line fails.
        fun shown(b: View) = IntArray(2).also { b.getLocationInWindow(it) }[1].let { b.isShown && b.height > 0 && it >= 0 && it + b.height <= 470 }
        assertEquals(listOf("Retry", "Change payment method"), listOf(fragment.btnRetry.text.toString(), fragment.btnChange.text.toString()))
        assertTrue(shown(fragment.btnRetry) && shown(fragment.btnChange))
        // A finger on Retry places the order again; refused again, a finger on the change button opens the payment options.
        tap(cart, fragment.btnRetry)
        // A second make_order request means Retry placed the order again; the change button
        // showing again means the refusal was handled a second time.
        assertTrue(waitFor { orders() == 2 && fragment.btnChange.isShown })
        tap(cart, fragment.btnChange)
        assertTrue(paymentOptions(cart) != null)
        // After choosing to change the method, the failure progress view is no longer on screen.
        assertEquals(false, fragment.pgFailure.isShown)
    }

    /**
     * Same refusal, but the activity is recreated after the method is picked, to check that the
     * pick and the failure both reach the new fragment.
     */
    @Test
    fun aDonationCartTurnedAfterPickingTheMethodStillShowsTheRefusedPayment() {
        pages["/feedingindia/make_order"] = "{\"status\":\"failed\",\"message\":\"Payment declined by the bank\"}"
        pages["/feedingindia/cart"] = "{\"status\":\"success\",\"results\":[${row("Feed 5 children")}]," +
            "\"payment_sdk_data\":{\"service_type\":\"FEEDING_INDIA\",\"country_id\":1,\"amount\":\"250\"}}"
        // The controller is kept, rather than the activity, so the page can be recreated.
        val page = build("zomato://feedingindia?campaign_id=9", FeedingIndiaCartActivity::class.java)
        // These look the views up on every call because recreation replaces both the activity and
        // its fragment.
        fun fragment() = page.get().supportFragmentManager.findFragmentByTag(FeedingIndiaCartActivity.FRAGMENT_TAG) as FeedingIndiaCartFragment
        fun checkout() = fragment().bottomButton.findViewById<View>(com.zomato.ui.lib.R.id.tv_action_text).parent as View
        assertTrue(waitFor { texts(fragment().bottomButton).map { it.trim() }.contains("Proceed to pay") })
        tap(page.get(), checkout())
        val wallet = Gson().fromJson("{\"wallet_id\":6,\"display_text\":\"Paytm\",\"status\":1}", ZWallet::class.java)
        // The result is delivered to the old activity, before recreation.
        shadowOf(page.get()).receiveResult(paymentOptions(page.get())!!, Activity.RESULT_OK, Intent().putExtra("linked_wallet", wallet))
        // The screen turns; a finger on the new page's button places the order, whose refusal shows on the new page.
        page.recreate()
        // The wallet's name on the new page shows that the picked method survived the recreation.
        assertTrue(waitFor { texts(fragment().bottomButton).any { it.startsWith("Paytm") } })
        tap(page.get(), checkout())
        assertTrue(waitFor { fragment().tvFailSubtitle.isShown && fragment().tvFailSubtitle.text.toString() == "Payment declined by the bank" })
    }

    /**
     * Error path: the first cart load returns 500, the error overlay shows the generic message,
     * and touching Retry loads the rows and a checkout button with its own action.
     */
    @Test
    fun aFailedGenericCartShowsItsErrorWhoseRetryLoadsTheRowsAndItsCheckoutButton() {
        pages["/events/cart"] = "{\"results\":[${row("Gold pass x 2")},${row("Silver pass x 1")}]," +
            "\"checkout_button\":{\"text\":\"Book now\",\"click_action\":{\"type\":\"deeplink\",\"data\":{\"url\":\"zomato://feedingindia?campaign_id=3\"}}}}"
        // The cart's first answer is a server error.
        val answers = server.dispatcher
        // Atomic because dispatch runs on server threads; compareAndSet makes only the first
        // "/events/cart" request fail.
        val failed = java.util.concurrent.atomic.AtomicBoolean()
        // Wraps the dispatcher set in start, so every other request is still answered from `pages`
        // and logged.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.requestUrl!!.encodedPath == "/events/cart" && failed.compareAndSet(false, true)) MockResponse().setResponseCode(500)
                else answers.dispatch(request)
        }
        // The page is opened only after the wrapper is installed, so its first load is the one
        // that fails.
        val cart = open("zomato://genericcart?url=events/cart&source=event_page", GenericCartActivity::class.java)
        val fragment = cart.supportFragmentManager.findFragmentByTag(GenericCartActivity.FRAGMENT_TAG) as GenericCartFragment
        // The error state is shown inside this overlay of the fragment's binding.
        val overlay = fragment.binding!!.overlay
        fun shown(v: View): List<View> = listOf(v).filter { it.isShown && it.height > 0 } +
            if (v is ViewGroup) (0 until v.childCount).flatMap { shown(v.getChildAt(it)) } else emptyList()
        // The expected text comes from the app's resources, so the test follows whatever the
        // string is.
        val message = cart.getString(com.application.zomato.R.string.something_went_wrong_generic)
        // The message must be in a TextView that is shown and has height, not merely present in
        // the overlay.
        assertTrue(waitFor { shown(overlay).any { it is TextView && it.text.toString() == message } })

        // A finger on Retry (in the sheet's window) loads the cart, whose rows show.
        val sheet = fragment.requireDialog()
        // `single()` also requires that the overlay shows exactly one button.
        val retry = shown(overlay).filterIsInstance<android.widget.Button>().single()
        val r = android.graphics.Rect()
        // The button must have a visible area inside the dialog window's height, or a touch could
        // not reach it.
        assertTrue(retry.getGlobalVisibleRect(r) && r.height() > 0 && r.bottom <= sheet.window!!.decorView.height)
        val time = android.os.SystemClock.uptimeMillis()
        // The sheet is a dialog with its own window, so the touch is dispatched to the dialog, at
        // the centre of the button's visible rectangle.
        sheet.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0))
        sheet.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0))
        // Reads only the row texts that are actually shown in the list, not items that merely
        // exist in the adapter.
        fun rows() = shown(fragment.binding!!.recyclerView).filterIsInstance<TextView>().map { it.text.toString() }
        val loaded = waitFor { rows().containsAll(listOf("Gold pass x 2", "Silver pass x 1")) }
        // If the rows never load, the failure message prints what the list does show.
        assertTrue(rows().toString(), loaded)
        // Once the rows load, the error overlay must be hidden.
        assertTrue(!overlay.isShown)
        // The page pays no amount: its checkout button shows on the window, the empty pay button doesn't, and a finger
        // on the checkout button runs its action.
        val book = fragment.binding!!.bottomButton
        // This response has no payment data, so the pay button must be hidden. A visible height
        // equal to the full height means the checkout button is not clipped. The check also
        // refills `r` with that button's visible rectangle for the tap below.
        assertTrue(waitFor { !fragment.binding!!.cartButton.isShown && book.getGlobalVisibleRect(r) && r.height() == book.height && book.text.toString() == "Book now" })
        // Same tap as Retry, now at the centre of the checkout button's rectangle.
        val t = android.os.SystemClock.uptimeMillis()
        sheet.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0))
        sheet.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0))
        // Latched, because each poll drains the started activities and a match seen once would be
        // gone on the next round.
        var opened = false
        // The checkout button's click action is a deeplink, so a started intent carrying that URL
        // proves it ran.
        assertTrue(waitFor { opened = opened || generateSequence { shadowOf(cart).nextStartedActivity }.any { it.data?.toString() == "zomato://feedingindia?campaign_id=3" }; opened })
    }
}
