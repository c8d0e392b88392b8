/*
 * End-to-end Robolectric tests of the payment settings flow. Each starts at the home screen's
 * open_payments_settings action and goes through sign-in to either the V5 settings page or the
 * older options page; ApiClient.isPaymentPageV5Enabled picks which. From there the tests cover
 * card verification, removals, wallet recharge, the credits wallet page and scan-and-pay. One mock
 * server serves the whole class, answering every endpoint from a dispatcher installed before each
 * test. Tests steer it through shared instance fields and read selected requests back from the
 * asked queue. Helpers drive the UI with synthetic touches and poll the main looper with await
 * until a condition holds or ten seconds pass.
 */
package payments.zomato.paymentkit.paymentspagev5

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.activities.Splash
import com.application.zomato.app.uikit.resolveActionItem
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.testutil.loginAnswer
import com.application.zomato.testutil.nextAfterSplash
import com.application.zomato.testutil.signInByPhone
import com.zomato.ui.atomiclib.data.action.ActionItemData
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
import org.robolectric.Shadows.shadowOf
import payments.zomato.paymentkit.common.ApiClient
import payments.zomato.paymentkit.wallets.activity.WalletActivity
import payments.zomato.wallet.dashboard.view.ZWalletDashboardFragment
import payments.zomato.wallet.rechargeCart.view.ZWalletCartActivity
import payments.zomato.wallet.rechargeCart.view.ZWalletCartFragment
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import org.robolectric.shadows.ShadowToast
import payments.zomato.paymentkit.paymentspagev5.ui.PaymentOptionsFragment
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.PaymentOptionsAdapter
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.paymentspagev5.ui.PaymentsOptionsActivityV5
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1Data
import payments.zomato.paymentkit.common.PaymentsFragmentContainerActivity
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity
import payments.zomato.paymentkit.upicollect.view.VPAVerificationActivity
import java.util.concurrent.LinkedBlockingQueue
import payments.zomato.upibind.generic.qrscreen.activity.QrCaptureActivity
import payments.zomato.upibind.flows.manage.fragments.pay_info_page.PayInfoActivity
import java.util.concurrent.TimeUnit

/** The payment settings page (the "open_payments_settings" action) asks for and lists the saved methods; the credits row opens the wallet. */
// The success popup is drawn by the app's code in the kotlin package (kotlin.jvm.internal.t), which this runner loads in the sandbox.
@RunWith(com.zomato.chatsdk.AppKotlinPackageTestRunner::class)
class PaymentSettingsJobTest {

    /**
     * Holds only requests to the endpoints listed in the dispatcher, so polls see payment-kit
     * calls in order and never login traffic. Anything queued but not polled stays for the next
     * poll.
     */
    private val asked = LinkedBlockingQueue<RecordedRequest>()
    /**
     * Replies for get_payment_methods_v5, in order. Each call consumes the head while more than
     * one entry remains, and the last entry then repeats for every later call.
     */
    private val pages = ArrayList<String>()

    /** A V5 card row: its right icon removes the card, a tap on the row verifies it. */
    private fun card(id: Int, name: String) = "{\"type\":\"payment_snippet_type_1\",\"payment_snippet_type_1\":{\"id\":\"c$id\"," +
        "\"title\":{\"text\":\"$name\"},\"right_icon\":{\"code\":\"e9a6\",\"click_action\":{\"type\":\"remove_card\",\"remove_card\":{\"card_id\":$id}}}," +
        "\"click_action\":{\"type\":\"verify_card\",\"verify_card\":{\"card_id\":$id,\"card_name\":\"$name\",\"last_four_digits\":\"${name.takeLast(4)}\",\"cvv_length\":3}}}}"

    /** The older page's Mobikwik row (its balance changes once recharged) and the answer a payment gets. */
    @Volatile private var mobikwik = "Mobikwik (₹320)"
    @Volatile private var payAnswer = "{\"response\":{\"status\":\"pending\",\"message\":\"Verifying your card\"," +
        "\"transaction\":{\"track_id\":\"trk-21\",\"flow_type\":\"card\",\"page_type\":\"page_direct_polling\",\"polling_data\":{\"title\":\"Verify card\",\"timer\":0}}," +
        "\"tokenisation_popup\":{\"success_state\":{\"message\":\"Card verified\"},\"failure_state\":{\"message\":\"Card not verified\"}}}}"

    @Before
    fun start() {
        // Installed per test because the dispatcher reads this instance's fields, while the server
        // itself lives in the companion and is shared.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Login and sign-in calls are answered first by loginAnswer and are never queued
                // in asked.
                val path = request.requestUrl!!.encodedPath
                loginAnswer(path)?.let { return it }
                // Only these paths are recorded. Tests poll asked for the kit calls they check
                // without skipping over token or login requests.
                if (path == "/get_payment_methods_v5" || path.startsWith("/gw/payments/wallet") || path.startsWith("/remove_") || path == "/make_payment" ||
                    path == "/get_user_default_payment" || path.startsWith("/gw/upi/") || path.startsWith("/upi/")) asked.add(request)
                // Routes on the exact path. get_payment_methods counts every call and answers 500
                // once when methodsFail is set, since getAndSet clears the flag. Otherwise it
                // lists two wallets, two UPI addresses and two cards; only the second wallet is
                // rechargeable and takes its label from the volatile field. The scan-pay page
                // waits up to 10 s for pageGate. resolve answers the next queued string, or an
                // empty object when none is queued. The V5 list and the wallet dashboard each
                // consume their queue's head until one entry remains. Unknown paths get 404.
                return when (path) {
                    // The payments token the kit asks for when it has none (as after a restart).
                    "/get_payments_sdk_token" -> MockResponse().setBody("{\"response\":{\"access_token\":\"pay-tok-1\",\"token_type\":\"Bearer\",\"expires_in\":3600}}")
                    "/get_payment_methods" -> if (methodsAsked.incrementAndGet() > 0 && methodsFail.getAndSet(false)) MockResponse().setResponseCode(500) else MockResponse().setBody("{\"response\":{\"sections\":[{\"title\":\"Wallets\",\"items\":[" +
                        "{\"wallet\":{\"wallet_id\":31,\"type\":\"external_wallet\",\"display_text_with_balance\":\"Paytm (₹310)\",\"status\":1}}," +
                        "{\"wallet\":{\"wallet_id\":32,\"type\":\"external_wallet\",\"display_text_with_balance\":\"$mobikwik\",\"recharge_available\":1,\"status\":1}}]}," +
                        "{\"title\":\"UPI\",\"items\":[{\"upi_collect\":{\"vpa_id\":41,\"vpa\":\"asha@okbank\",\"status\":1}}," +
                        "{\"upi_collect\":{\"vpa_id\":42,\"vpa\":\"asha@upi\",\"status\":1}}]}," +
                        "{\"title\":\"Cards\",\"items\":[{\"card\":{\"card_id\":21,\"card_name\":\"HDFC Visa 4242\",\"card_token\":\"tok-21\",\"status\":1,\"cvv_length\":3," +
                        "\"tokenisation_info\":{\"title\":\"Verify now\",\"action\":{\"type\":\"verify_card\"}}}},{\"card\":{\"card_id\":22,\"card_name\":\"SBI Rupay 1111\",\"status\":1}}]}]}}")
                    // The card's verification payment, polled until the bank confirms it.
                    "/make_payment" -> MockResponse().setBody(payAnswer)
                    "/remove_card" -> MockResponse().setBody("{\"response\":{\"status\":\"success\",\"message\":\"Card removed\"}}")
                    "/remove_user_vpa" -> MockResponse().setBody("{\"response\":{\"status\":\"success\",\"message\":\"UPI ID removed\"}}")
                    "/remove_wallet" -> MockResponse().setBody("{\"response\":{\"status\":\"success\",\"message\":\"Wallet removed\"}}")
                    "/get_user_default_payment" -> MockResponse().setBody("{\"response\":{\"user_preferred_payment\":{\"display_text\":\"HDFC Visa 4242\"," +
                        "\"payment_method_type\":\"card\",\"payment_method_id\":\"21\",\"status\":\"1\",\"default_payment_object\":{\"card\":{\"card_id\":21,\"card_name\":\"HDFC Visa 4242\",\"status\":1}}}}}")
                    "/gw/payments/wallet/recharge/cart" -> (if (request.body.clone().readUtf8().contains("\"amount\":\"1000\"")) "1000" else "500").let { amount ->
                        fun pill(value: String) = "{\"title\":{\"text\":\"₹ $value\"},\"value\":$value,\"is_selected\":${value == amount}}"
                        // The cart echoes the chosen amount. A body containing amount 1000 selects
                        // the 1000 pill and sets payments_data.amount to 1000; anything else
                        // yields 500. The body is read from a clone so the recorded request stays
                        // readable for the test's later poll.
                        MockResponse().setBody("{\"status\":\"success\",\"response\":{\"header\":{\"title\":{\"text\":\"Add money\"}},\"results\":[" +
                        "{\"type\":\"enter_amount_snippet\",\"enter_amount_snippet\":{\"collection_items\":[${pill("500")},${pill("1000")}]}}]," +
                        "\"payments_data\":{\"amount\":\"$amount\",\"service_type\":\"ZM_RECHARGE\",\"country_id\":1,\"payment_method_type\":\"card\",\"payment_method_id\":\"21\"}}}") }
                    "/gw/payments/wallet/recharge/place_order" -> MockResponse().setBody("{\"status\":\"success\",\"order_id\":\"rc-1\",\"payments_hash\":\"ph-1\"}")
                    "/gw/payments/wallet/recharge/payment_status" -> MockResponse().setBody("{\"status\":\"success\",\"message\":\"Added\",\"order_id\":\"rc-1\"}")
                    "/verify_payment" -> MockResponse().setBody("{\"response\":{\"status\":\"success\",\"message\":\"Verified\",\"poll_interval\":0,\"retry_count\":1}}")
                    "/gw/upi/v1/scan-pay-page" -> if (pageGate.await(10, TimeUnit.SECONDS) && pageAsks.getAndIncrement() == 0) MockResponse().setResponseCode(500) else MockResponse().setBody("{\"response\":{\"header\":{\"title\":{\"text\":\"Scan any UPI QR\"},\"right_buttons\":[{\"text\":\"Help\"}]},\"bottom_sheet\":{\"states\":[" +
                        "{\"type\":\"collapsed\",\"title\":{\"text\":\"Pay to a UPI ID\"},\"text_field\":{\"placeholder\":{\"text\":\"Enter UPI ID\"}}}," +
                        "{\"type\":\"expanded\",\"title\":{\"text\":\"Enter the UPI ID\"},\"text_field\":{\"placeholder\":{\"text\":\"name@bank\"}},\"button\":{\"text\":\"Verify and pay\"}}]}}}")
                    "/upi/scan_and_pay/resolve" -> MockResponse().setBody(resolved.poll() ?: "{}")
                    "/get_payment_methods_v5" -> MockResponse().setBody(synchronized(pages) { if (pages.size > 1) pages.removeAt(0) else pages[0] })
                    "/gw/payments/wallet/dashboard" -> synchronized(walletPages) { if (walletPages.size > 1) walletPages.removeFirst() else walletPages.first() }
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
    }

    @After
    fun stop() {
        // ApiClient and PaymentTokenHelper hold process-wide state. Both are reset so that one
        // test's page choice and token do not carry into the next.
        ApiClient.isPaymentPageV5Enabled = null
        com.zomato.library.paymentskit.utils.PaymentTokenHelper.cachedToken = ""
    }

    companion object {
        /** One server for the class, set before the app starts: the token call's address is read once a process, as on a device. */
        val server = MockWebServer()

        @JvmStatic
        @org.junit.BeforeClass
        fun startServer() {
            // start picks the port, so the base URL property can only be set after it.
            server.start()
            System.setProperty("app.api.base_url", server.url("/").toString())
        }

        @JvmStatic
        @org.junit.AfterClass
        fun shutDown() {
            System.clearProperty("app.api.base_url")
            server.shutdown()
        }
    }

    /**
     * Sleeps 20 ms before each check so background threads can post, then drains the main looper.
     * It gives up silently after 10 s, leaving the next assertion to report the failure.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    /**
     * Titles of the V5 adapter's PaymentSnippetType1Data items in adapter order. Items of other
     * types are skipped, so a count of 4 means four such rows.
     */
    private fun titles(list: RecyclerView) = (list.adapter as UniversalAdapter).items
        .filterIsInstance<PaymentSnippetType1Data>().map { it.titleData?.text }

    /**
     * Queued dashboard replies, used like pages: the head is consumed while more than one remains,
     * then the last repeats. A test that opens the wallet page must fill it first, because first()
     * throws on an empty deque.
     */
    private val walletPages = ArrayDeque<MockResponse>()

    /** The answers of the scan page's resolve calls, in turn. */
    private val resolved = LinkedBlockingQueue<String>()

    /** The scan page is answered once this opens, the first time with a failure. */
    private val pageGate = java.util.concurrent.CountDownLatch(1)
    /**
     * Counts scan-pay page requests. The dispatcher answers 500 only while the count read is 0, so
     * only the first request fails.
     */
    private val pageAsks = java.util.concurrent.atomic.AtomicInteger()

    /** Home; signed out, the payment settings action asks for the login first, and the user signs in. */
    private fun signedInHome(): HomeActivity {
        // The splash is set up first, and home is built from the intent nextAfterSplash returns
        // for it.
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextAfterSplash(splash)).setup().get()
        // Fired while signed out, this action starts the login page, which signInByPhone
        // completes. Callers fire the action again once signed in.
        resolveActionItem(home, ActionItemData(actionType = "open_payments_settings"), null)
        signInByPhone(shadowOf(home).nextStartedActivity)
        return home
    }

    /** Home, then the payment settings action (its page [first], or two cards and the wallets); returns the page and the first request it sent. */
    private fun openSettings(vararg later: String, first: String? = null): Pair<PaymentOptionsFragment, RecordedRequest> {
        // Queued before the app starts so that the first V5 load finds its reply. The default page
        // has two cards, a wallet row whose action is recharge_ppi_wallet, and a credits row that
        // opens the credits page.
        pages.add(first ?: "{\"response\":{\"results\":[${card(11, "HDFC Visa 4242")},${card(12, "SBI Rupay 1111")}," +
            "{\"type\":\"payment_snippet_type_1\",\"payment_snippet_type_1\":{\"id\":\"zm\",\"title\":{\"text\":\"Zomato Money\"}," +
            "\"click_action\":{\"type\":\"recharge_ppi_wallet\"}}}," +
            "{\"type\":\"payment_snippet_type_1\",\"payment_snippet_type_1\":{\"id\":\"zc\",\"title\":{\"text\":\"Zomato Credits\"}," +
            "\"click_action\":{\"type\":\"open_zcredits_page\"}}}]}}")
        pages.addAll(later)
        ApiClient.isPaymentPageV5Enabled = true // as the kit's init answer says
        val home = signedInHome()
        // The second firing, now signed in, must start PaymentsOptionsActivityV5 because the flag
        // was set to true above.
        resolveActionItem(home, ActionItemData(actionType = "open_payments_settings"), null)
        val next = shadowOf(home).nextStartedActivity
        assertEquals(PaymentsOptionsActivityV5::class.java.name, next.component!!.className)
        val page = Robolectric.buildActivity(PaymentsOptionsActivityV5::class.java, next).setup().get()
        // The first recorded request, waited for up to 10 s. The first test checks its form body
        // and token header.
        val first = asked.poll(10, TimeUnit.SECONDS)!!
        return (page.supportFragmentManager.findFragmentByTag("PaymentOptionsFragment") as PaymentOptionsFragment) to first
    }

    /** Taps the [title] row (the credits row) of the settings page by finger; returns the page it opens. */
    private fun openCredits(fragment: PaymentOptionsFragment, list: RecyclerView, title: String = "Zomato Credits"): android.content.Intent {
        // A real touch through the activity's window rather than performClick. The row must be
        // laid out and within the window to receive it.
        tap(fragment.requireActivity(), v5Row(list, title))
        var wallet: android.content.Intent? = null
        // Waits for the started-for-result intent the tap triggers. Each call takes the next such
        // intent, so the two openCredits calls in one test see their own pages.
        await { shadowOf(fragment.requireActivity()).nextStartedActivityForResult?.also { wallet = it.intent } != null }
        return wallet!!
    }

    @Test
    fun theSavedMethodsAreListedAndTheCreditsRowOpensTheWallet() {
        val (fragment, first) = openSettings()
        val form = first.body.readUtf8()
        // The first request must be form-encoded with both flags set to 1. Its X-Access-Token
        // header must carry the token that get_payments_sdk_token handed out; that call happens
        // because the cached token was reset.
        assertTrue(form, form.contains("online_payments_flag=1") && form.contains("payment_settings_page=1"))
        assertEquals("pay-tok-1", first.getHeader("X-Access-Token"))
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Waits for all four rows, since the list fills only after the reply is handled on the
        // main looper.
        await { titles(list).size == 4 }
        assertEquals(listOf("HDFC Visa 4242", "SBI Rupay 1111", "Zomato Money", "Zomato Credits"), titles(list))
        assertEquals(WalletActivity::class.java.name, openCredits(fragment, list).component!!.className)
        // The money wallet's row opens its recharge cart.
        assertEquals(ZWalletCartActivity::class.java.name, openCredits(fragment, list, "Zomato Money").component!!.className)
    }

    /** Home, then the payment settings action, answered with the older page (as the kit's init answer asks). */
    private fun openOlderSettings(): PaymentOptionsActivity {
        ApiClient.isPaymentPageV5Enabled = false // the kit's init answer asks for the older page
        val home = signedInHome()
        resolveActionItem(home, ActionItemData(actionType = "open_payments_settings"), null)
        val next = shadowOf(home).nextStartedActivity
        // With the flag false, the same action starts the older PaymentOptionsActivity instead.
        assertEquals(PaymentOptionsActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(PaymentOptionsActivity::class.java, next).setup().get()
    }

    /**
     * Finds the older page's row by its PaymentOption title, scrolling to it so a view holder is
     * bound. With no match, at is -1, no holder is found, the wait runs out and row!! throws.
     */
    private fun row(list: RecyclerView, title: String): android.view.View {
        var row: android.view.View? = null
        await {
            val at = (list.adapter as PaymentOptionsAdapter).currentList.indexOfFirst { (it as? PaymentOption)?.title == title }
            if (at >= 0) list.scrollToPosition(at)
            row = list.findViewHolderForAdapterPosition(at)?.itemView; row != null
        }
        return row!!
    }

    /** The older page's first load fails once when set. */
    private val methodsFail = java.util.concurrent.atomic.AtomicBoolean()
    /**
     * Counts every get_payment_methods call, failed or not, so one retry after the failed load
     * brings it to 2.
     */
    private val methodsAsked = java.util.concurrent.atomic.AtomicInteger()

    @Test
    fun theOlderPagesFailedLoadShowsItsMessageAndAFingerOnRetryLoadsTheRows() {
        // Set before opening, so the page's first load gets the 500.
        methodsFail.set(true)
        val page = openOlderSettings()
        // Retry is matched ignoring case, among the texts seen() reports as visible within the
        // window.
        await { seen(page.window.decorView).keys.any { it.equals("Retry", true) } }
        val shown = seen(page.window.decorView)
        assertTrue(shown.keys.toString(), shown.keys.containsAll(listOf("Oops, something went wrong", "Retry")))
        // The Retry text view found by seen() is tapped with a synthetic touch, which reloads the
        // list.
        tap(page, shown.getValue("Retry"))
        await { methodsAsked.get() == 2 }
        assertEquals(2, methodsAsked.get())
        row(page.binding.recyclerView, "HDFC Visa 4242")
        // After the retry the list shows the wallet and card rows, and Retry is no longer visible.
        assertTrue(seen(page.window.decorView).keys.toString(), seen(page.window.decorView).keys.containsAll(listOf("Mobikwik (₹320)", "HDFC Visa 4242")) &&
            "Retry" !in seen(page.window.decorView).keys)
    }

    @Test
    fun aCardsVerifyActionAsksItsCvvAndEndsOnTheVerifiedPayment() {
        val page = openOlderSettings()
        // A click on the first card's row starts its CVV step for a result.
        row(page.binding.recyclerView, "HDFC Visa 4242").performClick()
        val verify = shadowOf(page).nextStartedActivityForResult
        assertEquals(PaymentsFragmentContainerActivity::class.java.name, verify.intent.component!!.className)
        val step = Robolectric.buildActivity(PaymentsFragmentContainerActivity::class.java, verify.intent).setup().get()
        step.findViewById<android.widget.EditText>(R.id.cvv_input).setText("123")
        // Idled after typing so any posted handling of the new text runs before the submit.
        shadowOf(Looper.getMainLooper()).idle()
        step.findViewById<android.view.View>(R.id.submit_button).performClick()
        // The card's id, its saved token and the typed CVV must all go in the make_payment form.
        val sent = asked.poll(10, TimeUnit.SECONDS)!!.body.readUtf8()
        assertTrue(sent, sent.contains("payment_method_id=21") && sent.contains("card_token=tok-21") && sent.contains("cvv=123"))
        await { step.isFinishing }
        // The step finishes on its own, and its result is handed back to the older page by hand,
        // since each page here is built separately.
        shadowOf(page).receiveResult(verify.intent, shadowOf(step).resultCode, shadowOf(step).resultIntent)

        // The verification payment is polled on the payments screen until the server settles it.
        val flow = shadowOf(page).nextStartedActivityForResult
        val payments = Robolectric.buildActivity(PaymentsActivity::class.java, flow.intent).setup().get()
        // The payments page starts its polling page for a result. verify_payment answers that page
        // with success and a zero poll interval.
        val poll = shadowOf(payments).nextStartedActivityForResult
        val polling = Robolectric.buildActivity(VPAVerificationActivity::class.java, poll.intent).setup().get()
        await { polling.isFinishing }
        shadowOf(payments).receiveResult(poll.intent, shadowOf(polling).resultCode, shadowOf(polling).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        // The payments page ends with status success, and that result is handed back to the
        // settings page.
        assertEquals("success", shadowOf(payments).resultIntent?.getStringExtra("status"))
        shadowOf(page).receiveResult(flow.intent, shadowOf(payments).resultCode, shadowOf(payments).resultIntent)
        // The popup appears as the Alert_box_fragment_type2 fragment. Its view must show the
        // tokenisation_popup success message exactly once.
        await { page.supportFragmentManager.findFragmentByTag("Alert_box_fragment_type2")?.view != null }
        val box = page.supportFragmentManager.findFragmentByTag("Alert_box_fragment_type2")!!.requireView()
        val shown = ArrayList<android.view.View>().also { box.findViewsWithText(it, "Card verified", android.view.View.FIND_VIEWS_WITH_TEXT) }
        assertEquals(1, shown.size)
    }

    @Test
    fun theRemoveItemOfASavedWalletsAndASavedUpiIdsMenuRemovesIt() {
        val page = openOlderSettings()
        val list = page.binding.recyclerView
        // A long press on the row opens its menu; the user taps the menu's "Remove".
        fun removeFromMenuOf(title: String): String {
            // A long press opens the row's menu in a window of its own, so every root view
            // WindowManagerGlobal knows is searched for Remove.
            row(list, title).performLongClick()
            val found = ArrayList<android.view.View>()
            val windows = android.view.WindowManagerGlobal.getInstance()
            await { found.clear(); windows.viewRootNames.forEach { windows.getRootView(it).findViewsWithText(found, "Remove", android.view.View.FIND_VIEWS_WITH_TEXT) }; found.isNotEmpty() }
            // The menu's ListView is found by walking up from the last Remove match. The click
            // goes through performItemClick with the adapter's id for that position.
            val menu = generateSequence(found.last().parent) { it.parent }.filterIsInstance<android.widget.ListView>().first()
            val at = menu.getPositionForView(found.last())
            menu.performItemClick(found.last(), at, menu.adapter.getItemId(at))
            // The next recorded request must be the remove call. Its path and form body are joined
            // into one string for comparison.
            val sent = asked.poll(10, TimeUnit.SECONDS)!!
            return sent.requestUrl!!.encodedPath + "?" + sent.body.readUtf8()
        }
        // The rechargeable wallet has id 32 and the first UPI address has id 41, as in the
        // get_payment_methods reply.
        assertEquals("/remove_wallet?wallet_id=32", removeFromMenuOf("Mobikwik (₹320)"))
        assertEquals("/remove_user_vpa?vpa_id=41", removeFromMenuOf("asha@okbank"))

        // The page's back arrow shows its glyph, and a finger on it closes the page.
        val back = page.findViewById<android.widget.TextView>(R.id.back_button)
        // back in seen(...).values proves the arrow is visible within the window. The failure
        // message shows its text and height.
        assertTrue("${back.text} ${back.height}", back.text.toString() == "←" && back in seen(page.window.decorView).values)
        tap(page, back)
        assertTrue(page.isFinishing)
    }

    @Test
    fun theWalletPageListsItsTransactionsAndSaysWhenTheServerFails() {
        // Three dashboard replies in order: a dropped connection for the first load, a two-row
        // success for the retry, and a failed status for the pull to refresh. The last would
        // repeat for any later call.
        walletPages.add(MockResponse().setSocketPolicy(okhttp3.mockwebserver.SocketPolicy.DISCONNECT_AT_START))
        walletPages.add(MockResponse().setBody("{\"status\":\"success\",\"header\":{\"title\":{\"text\":\"Zomato Credits\"}},\"results\":[" +
            "{\"type\":\"image_text_snippet_type_30\",\"image_text_snippet_type_30\":{\"title\":{\"text\":\"Refund for order 1042\"},\"subtitle1\":{\"text\":\"+ 120\"}}}," +
            "{\"type\":\"image_text_snippet_type_30\",\"image_text_snippet_type_30\":{\"title\":{\"text\":\"Paid for order 1043\"},\"subtitle1\":{\"text\":\"- 80\"}}}]}"))
        walletPages.add(MockResponse().setBody("{\"status\":\"failed\",\"message\":\"Wallet unavailable\"}"))
        val (fragment, _) = openSettings()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        await { titles(list).size == 4 }
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, openCredits(fragment, list)).setup().get()
        val walletAsked = asked.poll(10, TimeUnit.SECONDS)!!
        assertEquals("/gw/payments/wallet/dashboard", walletAsked.requestUrl!!.encodedPath)
        // The dashboard call carries a JSON body naming zcredits as its source.
        assertTrue(walletAsked.body.readUtf8().contains("\"source\":\"zcredits\""))
        val dashboard = wallet.supportFragmentManager.findFragmentByTag(WalletActivity.TAG) as ZWalletDashboardFragment
        // Unreachable, the page says so; a finger on its Retry (with room on the window) reads it again.
        fun retry(v: android.view.View): android.view.View? = if (v is android.widget.Button && v.isShown && v.text.toString() == "Retry" && v.height > 0) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { retry(g.getChildAt(it)) } }
        // retry() searches depth-first for a shown Button labelled Retry that has height. The wait
        // also requires its bottom to lie within 470 px of the window top, so the tap below lands
        // inside the window.
        await { retry(wallet.window.decorView)?.let { IntArray(2).also(it::getLocationInWindow)[1] + it.height <= 470 } == true }
        tap(wallet, retry(wallet.window.decorView)!!)
        // The retry must send a second dashboard request.
        assertEquals("/gw/payments/wallet/dashboard", asked.poll(10, TimeUnit.SECONDS)!!.requestUrl!!.encodedPath)
        val rows = dashboard.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        fun shown() = (rows.adapter as? UniversalAdapter)?.items?.filterIsInstance<ImageTextSnippetDataType30>()?.map { it.titleData?.text }
        // Only ImageTextSnippetDataType30 items count as rows; other adapter items are ignored.
        await { shown()?.size == 2 }
        assertEquals(listOf("Refund for order 1042", "Paid for order 1043"), shown())

        // Pulled again, a failed answer keeps the list and says why.
        dashboard.viewModel.onPullToRefresh()
        // Refresh is called on the view model directly. The third reply's message must arrive as a
        // toast while the two rows stay.
        await { ShadowToast.getTextOfLatestToast() == "Wallet unavailable" }
        assertEquals("Wallet unavailable", ShadowToast.getTextOfLatestToast())
        assertEquals(2, shown()?.size)
    }

    /** The laid-out V5 row titled [title]. */
    private fun v5Row(list: RecyclerView, title: String): payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1View {
        var row: payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1View? = null
        // The same scroll-and-find loop as row(), but over the V5 adapter. A row whose view is not
        // a PaymentSnippetType1View keeps row null until the wait runs out.
        await {
            val at = (list.adapter as UniversalAdapter).items.indexOfFirst { (it as? PaymentSnippetType1Data)?.titleData?.text == title }
            if (at >= 0) list.scrollToPosition(at)
            row = list.findViewHolderForAdapterPosition(at)?.itemView as? payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1View; row != null
        }
        return row!!
    }

    /** The next request of [asked], with the main looper running meanwhile. */
    private fun next(): RecordedRequest {
        var request: RecordedRequest? = null
        // Unlike asked.poll with a timeout, this keeps the main looper running while it waits.
        // Requests that only go out after posted work runs can still arrive.
        await { asked.poll()?.also { request = it } != null }
        return request!!
    }

    /** The page [from] started for its result that is a [page] (earlier starts of the run skipped), once started. */
    private fun startedForResult(from: android.app.Activity, page: Class<*>): android.content.Intent {
        var found: android.content.Intent? = null
        // Drains started-for-result intents until one targets page. Intents skipped on the way are
        // gone for later calls.
        await { found = generateSequence { shadowOf(from).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == page.name }?.intent; found != null }
        return found!!
    }

    /** The payments page [flow] opens polls the payment on its polling page and ends with the payment's status. */
    private fun settle(flow: android.content.Intent): PaymentsActivity {
        // Shared by both pending-payment paths. It builds the payments page, then the polling page
        // that page started, waits for polling to end, and hands its result back.
        val payments = Robolectric.buildActivity(PaymentsActivity::class.java, flow).setup().get()
        val poll = shadowOf(payments).nextStartedActivityForResult
        val polling = Robolectric.buildActivity(VPAVerificationActivity::class.java, poll.intent).setup().get()
        await { polling.isFinishing }
        shadowOf(payments).receiveResult(poll.intent, shadowOf(polling).resultCode, shadowOf(polling).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        return payments
    }

    @Test
    fun aV5CardsRemoveAsksTheServerAndTheRowGoesAndItsVerifyOpensTheVerification() {
        // Passed as a later page, it answers the reload after the removal with only the second
        // card. The first load uses the default two-card page.
        val (fragment, _) = openSettings("{\"response\":{\"results\":[${card(12, "SBI Rupay 1111")}]}}")
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The card's remove icon asks the server, and the page reloaded without the card.
        v5Row(list, "HDFC Visa 4242").rightIcon.performClick()
        // The right icon's remove_card action sends card_id 11 as a form body.
        val removed = asked.poll(10, TimeUnit.SECONDS)!!
        assertEquals("/remove_card?card_id=11", removed.requestUrl!!.encodedPath + "?" + removed.body.readUtf8())
        // The reload replaces the list, and the toast carries the server's message.
        await { titles(list) == listOf("SBI Rupay 1111") }
        assertEquals(listOf("SBI Rupay 1111"), titles(list))
        assertEquals("Card removed", ShadowToast.getTextOfLatestToast())

        // A tap on the other card verifies it: its code is asked on the card's verification page.
        v5Row(list, "SBI Rupay 1111").performClick()
        val verify = startedForResult(fragment.requireActivity(), PaymentsFragmentContainerActivity::class.java)
        // The verify action passes a ZCard under the card extra, with id 12 as a Long.
        assertEquals(12L, (verify.getSerializableExtra("card") as payments.zomato.paymentkit.cards.ZCard).cardId)
        val step = Robolectric.buildActivity(PaymentsFragmentContainerActivity::class.java, verify).setup().get()
        // The verification page must ask for the CVV naming the last four digits, which card()
        // takes from the end of the name.
        val asks = ArrayList<android.view.View>().also { step.window.decorView.findViewsWithText(it, "Enter the CVV of your card ending 1111", android.view.View.FIND_VIEWS_WITH_TEXT) }
        assertEquals(1, asks.size)
    }

    @Test
    fun aV5SavedUpiIdsAndWalletsRemoveAsksTheServerAndTheRowGoes() {
        // Builds a V5 UPI-address row whose right icon removes it by vpa_id. The row has no click
        // action of its own.
        fun vpa(id: Int, name: String) = "{\"type\":\"payment_snippet_type_1\",\"payment_snippet_type_1\":{\"id\":\"v$id\",\"title\":{\"text\":\"$name\"}," +
            "\"right_icon\":{\"code\":\"e9a6\",\"click_action\":{\"type\":\"remove_vpa\",\"remove_vpa\":{\"vpa_id\":$id,\"vpa\":\"$name\",\"status\":1}}}}}"
        val wallet = "{\"type\":\"payment_snippet_type_1\",\"payment_snippet_type_1\":{\"id\":\"w31\",\"title\":{\"text\":\"Paytm\"}," +
            "\"right_icon\":{\"code\":\"e9a6\",\"click_action\":{\"type\":\"remove_wallet\",\"remove_wallet\":{\"wallet_id\":31,\"type\":\"external_wallet\",\"status\":1}}}}}"
        // Three pages: the first lists both addresses and the wallet, and each later page reflects
        // one more removal. The last page repeats for any further load.
        val (fragment, _) = openSettings("{\"response\":{\"results\":[${vpa(42, "asha@upi")},$wallet]}}", "{\"response\":{\"results\":[${vpa(42, "asha@upi")}]}}",
            first = "{\"response\":{\"results\":[${vpa(41, "asha@okbank")},${vpa(42, "asha@upi")},$wallet]}}")
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        v5Row(list, "asha@okbank").rightIcon.performClick()
        val removed = next()
        assertEquals("/remove_user_vpa?vpa_id=41", removed.requestUrl!!.encodedPath + "?" + removed.body.readUtf8())
        await { titles(list) == listOf("asha@upi", "Paytm") }
        assertEquals(listOf("asha@upi", "Paytm"), titles(list))
        assertEquals("UPI ID removed", ShadowToast.getTextOfLatestToast())

        // The wallet's remove: its message shows and the page fetches again, without the wallet.
        v5Row(list, "Paytm").rightIcon.performClick()
        // Requests that came before the remove, such as the earlier reload, are skipped until the
        // first path starting with /remove_.
        val unlinked = generateSequence { next() }.first { it.requestUrl!!.encodedPath.startsWith("/remove_") }
        assertEquals("/remove_wallet?wallet_id=31", unlinked.requestUrl!!.encodedPath + "?" + unlinked.body.readUtf8())
        await { titles(list) == listOf("asha@upi") }
        assertEquals(listOf("asha@upi"), titles(list))
        assertEquals("Wallet removed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aV5CashOnDeliveryRowIsSelectedAndReturnedToTheCaller() {
        // One card row and a cash-on-delivery row whose select action carries id 5.
        val (fragment, _) = openSettings(first = "{\"response\":{\"results\":[${card(11, "HDFC Visa 4242")}," +
            "{\"type\":\"payment_snippet_type_1\",\"payment_snippet_type_1\":{\"id\":\"cod\",\"title\":{\"text\":\"Cash on delivery\"}," +
            "\"click_action\":{\"type\":\"select_cash_on_delivery\",\"select_cash_on_delivery\":{\"id\":5,\"display_text\":\"Cash on delivery\",\"status\":1}}}}]}}")
        val page = fragment.requireActivity()
        v5Row(fragment.requireView().findViewById(R.id.recycler_view), "Cash on delivery").performClick()
        // Selecting cash on delivery finishes the settings page with RESULT_OK and the option as a
        // serialized Subtype.
        await { page.isFinishing }
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(page).resultCode)
        val picked = shadowOf(page).resultIntent.getSerializableExtra("generic_payment_method") as payments.zomato.paymentkit.paymentmethods.model.data.Subtype
        assertEquals("Cash on delivery" to 5, picked.displayText to picked.id)
    }

    @Test
    fun theRechargeCartPaysWithTheCartsMethodAndEndsOnThePaymentsResult() {
        // Passed as a later page, so the first load is the default page with its plain wallet row.
        // This page, with the balance in its title, answers the reload after the recharge.
        val (fragment, _) = openSettings("{\"response\":{\"results\":[{\"type\":\"payment_snippet_type_1\",\"payment_snippet_type_1\":{\"id\":\"zm\"," +
            "\"title\":{\"text\":\"Zomato Money ₹ 500\"},\"click_action\":{\"type\":\"recharge_ppi_wallet\"}}}]}}")
        val page = fragment.requireActivity()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        v5Row(list, "Zomato Money").performClick()
        val toCart = startedForResult(page, ZWalletCartActivity::class.java)
        val cart = Robolectric.buildActivity(ZWalletCartActivity::class.java, toCart).setup().get()
        // The cart's first request has no amount of 1000 in its body, so the server selects 500.
        assertEquals("/gw/payments/wallet/recharge/cart", asked.poll(10, TimeUnit.SECONDS)!!.requestUrl!!.encodedPath)
        val cartPage = cart.supportFragmentManager.findFragmentByTag(ZWalletCartFragment.TAG) as ZWalletCartFragment
        // Waits until the cart button is visible and the 1000 pill is seen within the window.
        await { cartPage.cartButton?.visibility == android.view.View.VISIBLE && "₹ 1000" in seen(cart.window.decorView) }
        // The amount field shows the selected pill's amount; a finger on the other pill reloads the cart for its amount.
        assertTrue(seen(cartPage.recyclerView!!).keys.toString(), seen(cartPage.recyclerView!!).keys.containsAll(listOf("500", "₹ 500")))
        assertTrue(seen(cartPage.cartButton!!).keys.toString(), "500" in seen(cartPage.cartButton!!))
        // Tapping the 1000 pill reloads the cart with that amount. The reply flips the selection
        // and the payments_data amount.
        tap(cart, seen(cart.window.decorView).getValue("₹ 1000"))
        val reload = asked.poll(10, TimeUnit.SECONDS)!!
        assertEquals("/gw/payments/wallet/recharge/cart", reload.requestUrl!!.encodedPath)
        assertTrue(reload.body.readUtf8().contains("\"amount\":\"1000\""))
        await { "1000" in seen(cartPage.cartButton!!) }
        assertTrue(seen(cartPage.cartButton!!).keys.toString(), "1000" in seen(cartPage.cartButton!!))

        // Pay: the recharge is placed, the cart's method (named by id) is looked up whole and pays it; the
        // pending payment is polled on the payments page, and the recharge's status ends the cart.
        ((cartPage.cartButton!!.getChildAt(0) as android.view.ViewGroup).getChildAt(2)).performClick()
        // The pay button is reached by child index. The place_order body must carry the chosen
        // 1000.
        val placed = asked.poll(10, TimeUnit.SECONDS)!!
        assertEquals("/gw/payments/wallet/recharge/place_order", placed.requestUrl!!.encodedPath)
        assertTrue(placed.body.readUtf8().contains("\"amount\":\"1000\""))
        // The cart's method, named only by id 21, is fetched whole through
        // get_user_default_payment. make_payment is then sent with the placed order id rc-1.
        assertEquals("/get_user_default_payment", next().requestUrl!!.encodedPath)
        val paid = next().body.readUtf8()
        assertTrue(paid, paid.contains("payment_method_type=card") && paid.contains("payment_method_id=21") && paid.contains("order_id=rc-1"))
        val flow = startedForResult(cart, PaymentsActivity::class.java)
        val payments = settle(flow)
        assertEquals("success", shadowOf(payments).resultIntent?.getStringExtra("status"))
        shadowOf(cart).receiveResult(flow, shadowOf(payments).resultCode, shadowOf(payments).resultIntent)
        // Only after the payments result is handed back does the cart ask for payment_status and
        // then finish with RESULT_OK.
        assertEquals("/gw/payments/wallet/recharge/payment_status", next().requestUrl!!.encodedPath)
        await { cart.isFinishing }
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(cart).resultCode)

        // The settings page reloads: the wallet shows its new balance.
        shadowOf(page).receiveResult(toCart, shadowOf(cart).resultCode, shadowOf(cart).resultIntent)
        // The reload triggered by the cart's result gets the queued later page.
        await { titles(list).contains("Zomato Money ₹ 500") }
        assertEquals(listOf("Zomato Money ₹ 500"), titles(list))
    }

    @Test
    fun anExternalWalletsRechargeEndsOnTheResultItsAnswerGives() {
        val page = openOlderSettings()
        // The wallet's menu (a long press) offers its recharge, on the kit's step page.
        fun recharge(newBalance: String): Pair<PaymentsFragmentContainerActivity, android.content.Intent> {
            // The row is found by the current wallet label, which each recharge changes for the
            // next list load.
            row(page.binding.recyclerView, mobikwik).performLongClick()
            val found = ArrayList<android.view.View>()
            val windows = android.view.WindowManagerGlobal.getInstance()
            await { found.clear(); windows.viewRootNames.forEach { windows.getRootView(it).findViewsWithText(found, "Recharge wallet", android.view.View.FIND_VIEWS_WITH_TEXT) }; found.isNotEmpty() }
            val menu = generateSequence(found.last().parent) { it.parent }.filterIsInstance<android.widget.ListView>().first()
            menu.performItemClick(found.last(), menu.getPositionForView(found.last()), 0)
            val opened = startedForResult(page, PaymentsFragmentContainerActivity::class.java)
            val step = Robolectric.buildActivity(PaymentsFragmentContainerActivity::class.java, opened).setup().get()
            // The step form's first child is the amount field and its second is the submit
            // control. The sent form must be a recharge of 120 to wallet 32.
            val form = step.supportFragmentManager.findFragmentByTag(PaymentsFragmentContainerActivity.FRAGMENT_TAG)!!.requireView() as android.view.ViewGroup
            (form.getChildAt(0) as android.widget.EditText).setText("120")
            form.getChildAt(1).performClick()
            val sent = asked.poll(10, TimeUnit.SECONDS)!!.body.readUtf8()
            assertTrue(sent, sent.contains("recharge=1") && sent.contains("recharge_amount=120") && sent.contains("payment_method_id=32"))
            // Changed after the payment request, so the list reload that follows shows the new
            // balance.
            mobikwik = newBalance
            return step to opened
        }

        // Answered as succeeded, the step page ends and the list shows the wallet's new balance.
        payAnswer = "{\"response\":{\"status\":\"success\",\"message\":\"Recharged\"}}"
        val (done, toDone) = recharge("Mobikwik (₹440)")
        // With a success reply the step page finishes by itself with RESULT_OK. Its result then
        // goes back to the list by hand.
        await { done.isFinishing }
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(done).resultCode)
        shadowOf(page).receiveResult(toDone, shadowOf(done).resultCode, shadowOf(done).resultIntent)
        row(page.binding.recyclerView, "Mobikwik (₹440)")

        // Answered as pending, the payment goes on on the payments page, whose polled result ends the step page.
        payAnswer = "{\"response\":{\"status\":\"pending\",\"transaction\":{\"track_id\":\"trk-32\",\"page_type\":\"page_direct_polling\"," +
            "\"polling_data\":{\"title\":\"Recharging\",\"timer\":0}}}}"
        val (step, toStep) = recharge("Mobikwik (₹560)")
        // With a pending reply the step page starts the payments page instead, and finishes only
        // once given that page's result.
        val flow = startedForResult(step, PaymentsActivity::class.java)
        val payments = settle(flow)
        assertEquals("success", shadowOf(payments).resultIntent?.getStringExtra("status"))
        shadowOf(step).receiveResult(flow, shadowOf(payments).resultCode, shadowOf(payments).resultIntent)
        // No wait is needed: the step finishes while it handles the result.
        assertTrue(step.isFinishing)
        shadowOf(page).receiveResult(toStep, shadowOf(step).resultCode, shadowOf(step).resultIntent)
        row(page.binding.recyclerView, "Mobikwik (₹560)")
    }

    /** The page [from] hands a link on to, taken by the app's router for it: the page of [page] the router opens. */
    private fun routed(from: android.app.Activity, page: Class<*>): android.content.Intent {
        var link: android.content.Intent? = null
        // The link is either a view intent or one aimed at DeepLinkRouter. Other intents started
        // before it are skipped.
        await { link = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.action == android.content.Intent.ACTION_VIEW || it.component?.className == com.application.zomato.routers.DeepLinkRouter::class.java.name }; link != null }
        // The router class comes from the intent's component, or else is resolved through the
        // package manager. It is then built with the link, and its started intents are drained
        // until one targets page.
        val router = (link!!.component?.className ?: from.packageManager.resolveActivity(link!!, 0)!!.activityInfo.name).let { Class.forName(it).asSubclass(android.app.Activity::class.java) }
        val routing = Robolectric.buildActivity(router, link).setup().get()
        var opened: android.content.Intent? = null
        await { opened = generateSequence { shadowOf(routing).nextStartedActivity }.firstOrNull { it.component?.className == page.name }; opened != null }
        return opened!!
    }

    @Test
    fun scanAndPayShowsItsSheetWhereATypedUpiIdIsRefusedOrOpensThePayPage() {
        // The only row carries a deeplink action to the scan page, with device_id DEV-7 in its
        // query.
        val (fragment, _) = openSettings(first = "{\"response\":{\"results\":[{\"type\":\"payment_snippet_type_1\",\"payment_snippet_type_1\":{\"id\":\"scan\"," +
            "\"title\":{\"text\":\"Scan & pay\"},\"click_action\":{\"type\":\"deeplink\",\"deeplink\":{\"url\":\"zomato://upi/scan-pay-page?device_id=DEV-7\"}}}}]}}")
        v5Row(fragment.requireView().findViewById(R.id.recycler_view), "Scan & pay").performClick()
        val qr = Robolectric.buildActivity(QrCaptureActivity::class.java, routed(fragment.requireActivity(), QrCaptureActivity::class.java)).setup().get()
        // The scan page request must carry device_id from the link's query.
        assertEquals("/gw/upi/v1/scan-pay-page DEV-7", next().requestUrl!!.let { "${it.encodedPath} ${it.queryParameter("device_id")}" })
        // While the page is asked for, its overlay shows the loader; a failed answer shows Retry there, which asks again.
        val overlay = qr.overlayQR!!.getChildAt(0) as android.view.ViewGroup
        // Checked before pageGate opens, while the server still holds the request, so the loader
        // must be showing.
        assertTrue(qr.overlayContainer!!.isShown && overlay.getChildAt(0) is android.widget.ProgressBar && overlay.getChildAt(0).isShown)
        // Opening the gate releases the held request, which answers 500 because pageAsks was 0.
        pageGate.countDown()
        // The overlay's second child holds the error state, and its fourth child is the Retry
        // button.
        val retry = (overlay.getChildAt(1) as android.view.ViewGroup).getChildAt(3) as android.widget.Button
        await { retry.isShown }
        assertTrue(retry.isShown && retry.performClick())
        // Retry asks again, and this second reply succeeds.
        assertEquals("/gw/upi/v1/scan-pay-page", next().requestUrl!!.encodedPath)
        await { qr.pageTitle?.text?.toString() == "Scan any UPI QR" }
        shadowOf(Looper.getMainLooper()).idle()
        // Once the page has loaded, the overlay is hidden.
        assertEquals(android.view.View.GONE, qr.overlayContainer!!.visibility)
        /** Each of [views] is on screen, laid out with room, and (with [clear]) not under the bottom sheet. */
        fun shown(vararg views: android.view.View?, clear: Boolean = false) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)) // the sheets' 150 ms fades
            // The sheet's top in window coordinates bounds the views that must stay clear of it.
            val sheetTop = IntArray(2).also { qr.bottomSheetContainer!!.getLocationInWindow(it) }[1]
            views.forEach { v ->
                val at = IntArray(2).also { v!!.getLocationInWindow(it) }
                val what = "${v!!.resources.getResourceEntryName(v.id)} ${v.width}x${v.height} at ${at[1]}"
                // Each view must be shown, fully opaque and sized, and must end within the same
                // 470 px bound used by seen().
                assertTrue(what, v.isShown && v.alpha == 1f && v.width > 0 && v.height > 0 && at[1] + v.height <= 470)
                if (clear) assertTrue("$what, sheet at $sheetTop", at[1] + v.height <= sheetTop)
            }
        }
        // The camera area under the scan overlay, the header, the camera's buttons and the collapsed sheet.
        assertTrue(qr.graphicOverlay!!.parent === qr.preview && qr.scanOverlayView!!.parent === qr.preview)
        // The sheet's collapsed parts and the camera area must be visible.
        shown(qr.preview, qr.graphicOverlay, qr.collapsedViewGroup, qr.collapsedSheetTitle, qr.collapsedSheetEditView)
        shown(qr.pageTitle, qr.backButton, qr.rightButton, qr.flashButton, qr.galleryButton, clear = true)
        // The sheet title and header button text come from the page reply's collapsed state and
        // right_buttons.
        assertEquals("Pay to a UPI ID Help", qr.collapsedSheetTitle!!.text.toString() + " " + qr.rightButton!!.text)

        // A tap on the field expands the sheet; the typed UPI ID goes with its button, and the server's refusal shows in the sheet.
        fun send(upiId: String, answer: String) {
            // Tapping the collapsed field expands the sheet and hides the collapsed group. Flash
            // and gallery must stay above the sheet.
            qr.collapsedSheetEditView!!.editText.performClick()
            shown(qr.expandedViewGroup, qr.expandedSheetTitle, qr.expandedSheetEditView, qr.expandedSheetButton)
            shown(qr.flashButton, qr.galleryButton, clear = true)
            assertEquals(android.view.View.GONE, qr.collapsedViewGroup!!.visibility)
            // Queued before the button is pressed, since the dispatcher takes the reply when the
            // resolve call arrives.
            resolved.add(answer)
            qr.expandedSheetEditView!!.editText.setText(upiId)
            qr.expandedSheetButton!!.button.performClick()
            // Other requests are skipped until resolve. Its form must carry the typed ID
            // URL-encoded, with @ as %40, and flow_type SCAN_PAY.
            val form = generateSequence { next() }.first { it.requestUrl!!.encodedPath == "/upi/scan_and_pay/resolve" }.body.readUtf8()
            assertTrue(form, form.contains("scanned_data=" + upiId.replace("@", "%40")) && form.contains("flow_type=SCAN_PAY"))
        }
        send("shop@okaxis", "{\"action_data\":{\"type\":\"show_toast\",\"show_toast\":{\"title\":{\"text\":\"This merchant cannot take UPI payments\"}}}}")
        // A show_toast reply's title appears in the collapsed sheet's text view, and the sheet
        // collapses again.
        await { qr.collapsedSheetTextView?.text?.toString() == "This merchant cannot take UPI payments" }
        shown(qr.collapsedViewGroup, qr.collapsedSheetTextView, qr.collapsedSheetEditView)
        shown(qr.flashButton, qr.galleryButton, clear = true)

        // Sent again, the ID resolves to its pay link: the pay page opens for that payee.
        send("verma@okhdfc", "{\"action_data\":{\"type\":\"deeplink\",\"deeplink\":{\"url\":\"upi://pay?pa=verma@okhdfc&am=64\"}}}")
        Robolectric.buildActivity(PayInfoActivity::class.java, routed(qr, PayInfoActivity::class.java)).setup()
        val payee = org.json.JSONObject(generateSequence { next() }.first { it.requestUrl!!.encodedPath == "/gw/upi/v1/pay-info-page" }.body.readUtf8())
        assertEquals("verma@okhdfc 64", payee.getString("pa") + " " + payee.getString("am"))
        assertEquals(2, pageAsks.get()) // the loaded page is not asked for again
    }

    /** A finger's tap (down, up) at the centre of [v] through [activity]'s window. */
    private fun tap(activity: android.app.Activity, v: android.view.View) {
        // Down and up at the view's centre in window coordinates, 50 ms apart, dispatched through
        // the activity. The touch reaches the view only if it is laid out there.
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val (x, y) = at[0] + v.width / 2f to at[1] + v.height / 2f
        val t = android.os.SystemClock.uptimeMillis()
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The text views under [root] a user sees: shown, with words and room, within the 470 px window; text to view. */
    private fun seen(root: android.view.View): Map<String, android.widget.TextView> {
        val found = HashMap<String, android.widget.TextView>()
        fun walk(v: android.view.View) {
            // Views with the same text overwrite one another, so the map keeps the last one found
            // in the walk.
            if (v is android.widget.TextView && v.isShown && v.text.isNotBlank() && v.height > 0 &&
                IntArray(2).also { v.getLocationInWindow(it) }[1] + v.height <= 470) found[v.text.toString()] = v
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(root)
        return found
    }

    @Test
    fun theSettingsTitleIsAboveItsListAndTheCreditsPagesServerErrorOffersARetryThatLoadsItsRows() {
        // A 500 for the first dashboard load, then a two-row success for the retry.
        walletPages.add(MockResponse().setResponseCode(500))
        walletPages.add(MockResponse().setBody("{\"status\":\"success\",\"header\":{\"title\":{\"text\":\"Zomato Credits\"}},\"results\":[" +
            "{\"type\":\"image_text_snippet_type_30\",\"image_text_snippet_type_30\":{\"title\":{\"text\":\"Refund for order 1042\"}}}," +
            "{\"type\":\"image_text_snippet_type_30\",\"image_text_snippet_type_30\":{\"title\":{\"text\":\"Paid for order 1043\"}}}]}"))
        val (fragment, _) = openSettings(first = "{\"response\":{\"navigation_header\":{\"title\":{\"text\":\"Payment settings\"}},\"results\":[" +
            "${card(11, "HDFC Visa 4242")},{\"type\":\"payment_snippet_type_1\",\"payment_snippet_type_1\":{\"id\":\"zc\",\"title\":{\"text\":\"Zomato Credits\"}," +
            "\"click_action\":{\"type\":\"open_zcredits_page\"}}}]}}")
        val page = fragment.requireActivity()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Found before tapping, so the row is bound and laid out when tap measures its position.
        val credits = v5Row(list, "Zomato Credits")
        await { seen(page.window.decorView).keys.containsAll(listOf("Payment settings", "←", "Zomato Credits")) }
        // The back arrow and the title stand above the list.
        val shown = seen(page.window.decorView)
        val listTop = IntArray(2).also { list.getLocationInWindow(it) }[1]
        // Both the arrow and the title must end at or above the list's top.
        listOf("←", "Payment settings").forEach { assertTrue(it, IntArray(2).also { at -> shown[it]!!.getLocationInWindow(at) }[1] + shown[it]!!.height <= listTop) }

        // A finger on the credits row opens the wallet page; its server fails, and the error says so with a Retry.
        tap(page, credits)
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, startedForResult(page, WalletActivity::class.java)).setup().get()
        assertEquals("/gw/payments/wallet/dashboard", next().requestUrl!!.encodedPath)
        val overlay = (wallet.supportFragmentManager.findFragmentByTag(WalletActivity.TAG) as ZWalletDashboardFragment).requireView().findViewById<android.view.View>(R.id.overlay)
        // The overlay must show Retry and at least one other text beside it.
        await { seen(overlay).keys.any { it.equals("Retry", true) } && seen(overlay).size > 1 }
        val retry = seen(overlay).entries.first { it.key.equals("Retry", true) }.value
        assertTrue(seen(overlay).keys.toString(), seen(overlay).keys.any { !it.equals("Retry", true) })

        // Retry asks again, and the rows are laid out on screen.
        tap(wallet, retry)
        assertEquals("/gw/payments/wallet/dashboard", next().requestUrl!!.encodedPath)
        await { seen(wallet.window.decorView).keys.containsAll(listOf("Refund for order 1042", "Paid for order 1043")) }
        assertTrue(seen(wallet.window.decorView).keys.toString(), seen(wallet.window.decorView).keys.containsAll(listOf("Refund for order 1042", "Paid for order 1043")))

        // The settings page's back arrow closes it.
        tap(page, shown.getValue("←"))
        assertTrue(page.isFinishing)
    }
}
