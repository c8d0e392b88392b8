/*
 * Runs the post-order payment flow end to end under Robolectric against a local MockWebServer. A
 * tracking shortlink routes to the tracking page, whose pay-online row opens
 * PostOrderPaymentActivity, which starts PaymentOptionsActivity and then the payments SDK's
 * gateway and webview pages. The dispatcher set up in start answers each endpoint from fixed JSON
 * and copies every get_payment_methods and make_payment request into a queue. take drains that
 * queue in order, so each test must consume those requests in the order the app sends them.
 * Activities started for a result are only recorded, so helpers find their intents, build them by
 * hand and feed results back with receiveResult.
 */
package com.library.zomato.ordering.crystalrevolution.postorderpayment

import payments.zomato.paymentkit.common.ApiClient
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.application.zomato.R
import com.application.zomato.routers.ShortlinkRouter
import com.application.zomato.testutil.isAppStart
import com.zomato.crystal.view.CrystalActivityV2
import com.zomato.crystal.view.CrystalBottomSheetFragmentV2
import com.zomato.crystal.view.CrystalFragmentV2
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity.IntentForResult
import payments.zomato.paymentkit.paymentmethods.model.data.NextPageDataSelectPaymentMethod
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.PaymentOptionsAdapter
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.webview.PaymentWebviewActivity
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue

/** The tracking page's pay-online action opens the post-order payment page, which pays the order through the payments SDK. */
@RunWith(RobolectricTestRunner::class)
class PostOrderPaymentJobTest {

    /**
     * One server per test instance: start aims the app's base URL property at it, and stop shuts
     * it down.
     */
    private val server = MockWebServer()
    /**
     * Filled on the server's dispatcher thread and drained on the test thread, hence a blocking
     * queue. Only payment requests go in, so the tracking page's own calls never shift what take
     * returns.
     */
    private val payments = LinkedBlockingQueue<RecordedRequest>()
    /**
     * Default make_payment answer: a pending transaction of page_redirection type with a checkout
     * URL, so the gateway page goes on to the webview rather than reporting the order paid.
     */
    private val pending = "{\"response\":{\"status\":\"pending\",\"message\":\"Complete the payment\",\"transaction\":{\"track_id\":\"trk-1\"," +
        "\"flow_type\":\"wallet\",\"page_type\":\"page_redirection\",\"checkout_url\":\"https://pay.example/checkout/trk-1\"}}}"
    /**
     * Written by a test and read on the dispatcher thread, hence volatile. A test must change it
     * before openPicker for the first make_payment to see it.
     */
    @Volatile private var makePayment = pending
    /**
     * While null, the header endpoint answers 404. A test sets a JSON body here to exercise the
     * picker's title.
     */
    @Volatile private var pickerHeader: String? = null

    /**
     * The pay-online row's click action. Its payments_data amount is the string "249.5", which the
     * options request is later checked to carry, while display_amount is only for showing.
     */
    private val payOnline = "{\"type\":\"next_page_data_select_payment_method\",\"next_page_data_select_payment_method\":{" +
        "\"res_id\":\"51\",\"amount\":249.5,\"display_amount\":\"₹249.50\",\"source\":{\"value\":\"crystal\"}," +
        "\"payments_data\":{\"service_type\":\"DELIVERY\",\"country_id\":1,\"amount\":\"249.5\",\"online_payment_flag\":\"1\"}}}"

    /**
     * Builds one action_snippet_type_1 item. With no action, the click_action key is left out
     * entirely, so that row has nothing to run on a tap.
     */
    private fun row(title: String, action: String? = null) = "{\"type\":\"action_snippet_type_1\",\"action_snippet_type_1\":{" +
        "\"title\":{\"text\":\"$title\"}" + (action?.let { ",\"click_action\":$it" } ?: "") + "}}"

    /**
     * A wallet option with the select action. Its balance label is id times 100, so id 6 reads
     * (₹600) and id 9 reads (₹900), as the picker assertion expects.
     */
    private fun wallet(id: Int, name: String) =
        "{\"action\":\"select\",\"wallet\":{\"wallet_id\":$id,\"display_text\":\"$name\",\"display_text_with_balance\":\"$name (₹${id * 100})\",\"status\":1}}"

    @Before
    fun start() {
        // This flag is global state on ApiClient, so it is reset here in case an earlier test in
        // the same JVM left it set.
        ApiClient.isPaymentPageV5Enabled = null // the kit's default: the options page
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // App-start calls made on activity launch get a 404, so they never reach the
                // payments queue or any endpoint's answer.
                if (isAppStart(request)) return MockResponse().setResponseCode(404)
                val path = request.requestUrl!!.encodedPath
                // Recorded before answering, so a request is already in the queue by the time its
                // response reaches the app.
                if (path == "/get_payment_methods" || path == "/make_payment") payments.add(request)
                // Routing matches the exact encoded path with the query ignored; any other path,
                // including one with a trailing slash, gets a 404.
                return when (path) {
                    "/order/crystal" -> MockResponse().setBody(
                        "{\"order_details\":{\"tab_id\":\"tab-7\",\"res_id\":51,\"polling_data\":{\"polling_time\":300}}," +
                            "\"header_data\":{\"title\":{\"text\":\"Order placed\"}}," +
                            "\"items\":[" + row("Ravi is your delivery partner") + "," + row("Pay online", payOnline) + "]}"
                    )
                    "/get_payment_methods" -> MockResponse().setBody(
                        "{\"response\":{\"sections\":[{\"title\":\"Wallets\",\"items\":[" + wallet(6, "Paytm") + "," + wallet(9, "Mobikwik") + "]}]}}"
                    )
                    "/make_payment" -> MockResponse().setBody(makePayment)
                    "/get_payment_options_header" -> pickerHeader?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(404)
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        // url() needs the port bound by start, so the property can only be set after it.
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        // Cleared so a later test in the same JVM does not aim at this server's closed port.
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * Polls done every 20 ms of wall time, each time moving the paused main looper 100 ms of
     * virtual time on so delayed posts such as countdowns fire. After 10 s it returns silently,
     * leaving the caller's next assertion or !! to fail.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /** The next payments request, with the main looper running meanwhile. */
    private fun take(): RecordedRequest {
        var request: RecordedRequest? = null
        // poll does not block; also keeps whatever it returned, so null keeps the loop going and a
        // request ends it.
        await { payments.poll().also { request = it } != null }
        // Throws NullPointerException when no payment request arrived within await's 10 seconds.
        return request!!
    }

    /**
     * Robolectric records startActivityForResult calls instead of running them. This drains that
     * record until an intent targets page, discarding any others met on the way, and returns null
     * on timeout.
     */
    private fun startedFor(activity: Activity, page: Class<*>): IntentForResult? {
        var found: IntentForResult? = null
        // generateSequence ends at the first null, so each await round reads every intent recorded
        // so far.
        await { generateSequence { shadowOf(activity).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == page.name }?.also { found = it } != null }
        return found
    }

    /** A finger's tap (down, up) at the centre of [v], through the window it is drawn in (the sheet's). */
    private fun tap(v: View) {
        // Coordinates are window-relative, matching the root view that receives the events. For
        // example, a view at (40, 300) sized 200 by 60 is tapped at (140, 330).
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val (x, y) = at[0] + v.width / 2f to at[1] + v.height / 2f
        val t = android.os.SystemClock.uptimeMillis()
        // Down and up share one down time and are 50 ms apart, so the framework sees a short tap
        // rather than a long press.
        v.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        v.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
        // A view posts its click on ACTION_UP, so the looper is idled for the click to run before
        // tap returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Null while the sheet fragment is not added or has no view, which lets await poll it without
     * throwing.
     */
    private fun sheetText(payment: PostOrderPaymentActivity, id: Int) =
        (payment.supportFragmentManager.findFragmentByTag("PostOrderPaymentBottomSheet") as PostOrderPaymentBottomSheet?)
            ?.view?.findViewById<TextView>(id)

    /**
     * Opens order tab-7 from its tracking link and taps its pay-online row; returns the tracking page, the payment page
     * and the payment options page it opens.
     */
    private fun openPicker(): Triple<CrystalActivityV2, PostOrderPaymentActivity, IntentForResult> {
        val app = RuntimeEnvironment.getApplication()
        // The router starts its targets on the application, so their intents are read from the
        // application's shadow.
        Robolectric.buildActivity(ShortlinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://www.foodapp.example/t/tab-7"))).setup()
        var next = shadowOf(app).nextStartedActivity
        // Skips intents for any other activity until the tracking page's intent is found.
        while (next != null && next.component?.className != CrystalActivityV2::class.java.name) next = shadowOf(app).nextStartedActivity
        val tracking = Robolectric.buildActivity(CrystalActivityV2::class.java, next).setup().get()
        val page = tracking.supportFragmentManager.findFragmentByTag("CrystalFragmentV2") as CrystalFragmentV2
        val sheet = page.childFragmentManager.fragments.filterIsInstance<CrystalBottomSheetFragmentV2>().single()
        // The sheet fills its rows from the /order/crystal answer asynchronously, so the test
        // waits until both served rows are in the adapter.
        await { sheet.rvAdapter?.items.orEmpty().size == 2 }
        val pay = sheet.rvAdapter!!.items.last() as ActionSnippetType1Data
        assertEquals("Pay online", pay.title?.text)

        // A tap on the row runs its action.
        val rows = sheet.contentGroup!!.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = shadowOf(tracking).nextStartedActivity
        assertEquals(PostOrderPaymentActivity::class.java.name, opened.component!!.className)
        // The pay-online JSON holds no tab id, so tab-7 here can only come from the crystal
        // answer's order_details.
        val data = opened.getSerializableExtra(PostOrderPaymentActivity.EXTRA_DATA) as NextPageDataSelectPaymentMethod
        assertEquals("tab-7" to "₹249.50", data.tabId to data.displayAmount)

        // The payment page opens the payment options page for the order's amount, which lists the answer's methods.
        val payment = Robolectric.buildActivity(PostOrderPaymentActivity::class.java, opened).setup().get()
        val pick = startedFor(payment, PaymentOptionsActivity::class.java)!!
        // The options request carries the payments_data amount string, not the display amount.
        assertEquals("249.5", (pick.intent.getSerializableExtra("payment_method_request") as PaymentMethodRequest).amount)
        return Triple(tracking, payment, pick)
    }

    /** As [openPicker], then picks Mobikwik on the options page; returns the payment page and the picker's intent. */
    private fun payOnlineWithMobikwik(): Pair<PostOrderPaymentActivity, IntentForResult> {
        // Bind the payment page, which receives the pick, and the recorded intent, which is needed
        // to match its result back.
        val (_, payment, pick) = openPicker()
        val picker = Robolectric.buildActivity(PaymentOptionsActivity::class.java, pick.intent).setup().get()
        // The picker's first payments request is get_payment_methods, whose body must carry the
        // order's amount.
        assertTrue(take().body.readUtf8().contains("amount=249.5"))
        // A local function, so each call re-reads the adapter's current list, which await needs
        // while the list is still empty.
        fun methods() = (picker.binding.recyclerView.adapter as PaymentOptionsAdapter).currentList.filterIsInstance<PaymentOption>()
        await { methods().size == 2 }
        // Labels come from display_text_with_balance, in the order the answer lists the wallets.
        assertEquals(listOf("Paytm (₹600)", "Mobikwik (₹900)"), methods().map { it.title })
        picker.viewModel.onOptionSelected(methods().last()) // what a long press on a method with the "select" action does
        // Selecting sets a result and finishes the picker; the test waits for that before reading
        // the result code and intent.
        await { picker.isFinishing }
        // Robolectric does not route results between separately built activities, so the picker's
        // result is handed to the payment page here.
        shadowOf(payment).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        return payment to pick
    }

    @Test
    fun thePayOnlineActionOpensThePaymentPageWhichPaysTheOrderWithThePickedMethod() {
        val (payment, _) = payOnlineWithMobikwik()

        // The pick pays order tab-7 with it (once the sheet's place-order countdown ran out): the gateway's page opens and never pays.
        val paid = take().body.readUtf8()
        // The whole body is the failure message, so a failing run shows what was sent. 9 is the id
        // of the second wallet, the one picked.
        assertTrue(paid, paid.contains("payment_method_id=9") && paid.contains("amount=249.5") && paid.contains("order_id=tab-7"))
        // The pending answer with a track id makes the payment page start the SDK's
        // PaymentsActivity for a result.
        val gateway = startedFor(payment, PaymentsActivity::class.java)!!
        assertEquals("trk-1", gateway.intent.getStringExtra("track_id"))
        val gatewayPage = Robolectric.buildActivity(PaymentsActivity::class.java, gateway.intent).setup().get()
        // The page_redirection answer with a checkout URL leads the gateway page to open the
        // webview with that URL.
        val web = startedFor(gatewayPage, PaymentWebviewActivity::class.java)!!
        assertEquals("https://pay.example/checkout/trk-1", web.intent.getStringExtra(PaymentWebviewActivity.CHECKOUT_URL))

        // The payment ends unpaid and the gateway's page reports it failed: the page says so and offers a retry, which pays again.
        shadowOf(payment).receiveResult(gateway.intent, Activity.RESULT_OK, Intent().putExtra("status", "failed").putExtra("message", "Payment not completed"))
        await { sheetText(payment, R.id.tv_fail_subtitle)?.text?.toString() == "Payment not completed" }
        // The subtitle's grandparent is checked as the failure block that must be visible.
        assertEquals(View.VISIBLE, (sheetText(payment, R.id.tv_fail_subtitle)!!.parent.parent as View).visibility)
        assertEquals("Retry", sheetText(payment, R.id.btn_retry)!!.text.toString())
        // make_payment still answers pending, so the retry adds a third payments request to the
        // queue.
        tap(sheetText(payment, R.id.btn_retry)!!)
        assertTrue(take().body.readUtf8().contains("order_id=tab-7"))
    }

    @Test
    fun backingOutOfThePickerReturnsToTheTrackingPage() {
        val (tracking, payment, pick) = openPicker()
        val picker = Robolectric.buildActivity(PaymentOptionsActivity::class.java, pick.intent).setup().get()
        // The user presses back on the picker: it closes without a method, and the payment page closes with no result.
        picker.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        picker.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(picker.isFinishing)
        // The result the picker set on back is passed on as it is, and the payment page must treat
        // it as no pick.
        shadowOf(payment).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        await { payment.isFinishing }
        // Pairing both values in one assertEquals makes a failure show both of them.
        assertEquals(true to Activity.RESULT_CANCELED, payment.isFinishing to shadowOf(payment).resultCode)
        // Only the payment page closes; the tracking page beneath it stays open.
        assertTrue(!tracking.isFinishing)
    }

    @Test
    fun aPaymentTheServerRefusesShowsItsMessageAndChangingTheMethodOpensTheOptionsAgain() {
        // Set before the flow starts, so the very first make_payment fails with this message.
        makePayment = "{\"response\":{\"status\":\"failed\",\"message\":\"Wallet balance too low\"}}"
        val (payment, _) = payOnlineWithMobikwik()
        // get_payment_methods was taken inside the helper, so this take returns make_payment.
        assertTrue(take().body.readUtf8().contains("order_id=tab-7"))
        await { sheetText(payment, R.id.tv_fail_subtitle)?.text?.toString() == "Wallet balance too low" }
        assertEquals("Wallet balance too low", sheetText(payment, R.id.tv_fail_subtitle)!!.text.toString())

        // Both buttons say what they do, with room on the window; a finger on "Change" closes the sheet and opens the options page again, now for order tab-7.
        val (retry, change) = sheetText(payment, R.id.btn_retry)!! to sheetText(payment, R.id.btn_change)!!
        assertEquals("Retry Change payment method", "${retry.text} ${change.text}")
        // Each button must be shown, with nonzero height and its screen bottom at or above 470 px.
        listOf(retry, change).forEach { b -> assertTrue(b.isShown && b.height > 0 && IntArray(2).also { b.getLocationOnScreen(it) }[1] + b.height <= 470) }
        // The tap goes through the root view, so the sheet's own touch handling decides what is
        // hit.
        tap(change)
        // startedFor skips any earlier intent still recorded, so this is the options page opened
        // by Change.
        val again = startedFor(payment, PaymentOptionsActivity::class.java)!!
        assertEquals("tab-7", (again.intent.getSerializableExtra("payment_method_request") as PaymentMethodRequest).orderId)
    }

    @Test
    fun aPickerHeaderWithAnEmptyTitleColourShowsItsTitleInBlack() {
        // An empty title_color is the case under test, and the header endpoint answers only while
        // this field is set.
        pickerHeader = "{\"response\":{\"title\":\"Pay with\",\"title_color\":\"\"}}"
        val (_, _, pick) = openPicker()
        val picker = Robolectric.buildActivity(PaymentOptionsActivity::class.java, pick.intent).setup().get()
        // pageTitle stays null or unfilled until the header arrives, so await polls with safe
        // calls.
        await { picker.pageTitle?.text?.toString() == "Pay with" }
        assertEquals("Pay with", picker.pageTitle!!.text.toString())
        // Color.BLACK is opaque black, so any other colour, or a translucent one, fails this
        // check.
        assertEquals(android.graphics.Color.BLACK, picker.pageTitle!!.currentTextColor)
    }
}
