package payments.zomato.paymentkit.paymentspagev5

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.activities.Splash
import com.application.zomato.app.uikit.resolveActionItem
import com.application.zomato.tabbed.home.HomeActivity
import com.zomato.commons.helpers.SharedPrefsHelper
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payments.zomato.paymentkit.common.ApiClient
import payments.zomato.paymentkit.wallets.activity.WalletActivity
import payments.zomato.wallet.dashboard.view.ZWalletDashboardFragment
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import org.robolectric.shadows.ShadowToast
import payments.zomato.paymentkit.paymentspagev5.ui.PaymentOptionsFragment
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.PaymentOptionsAdapter
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.paymentspagev5.ui.PaymentsOptionsActivityV5
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1Data
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The payment settings page (the "open_payments_settings" action) asks for and lists the saved methods; the credits row opens the wallet. */
@RunWith(RobolectricTestRunner::class)
class PaymentSettingsJobTest {

    private val server = MockWebServer()
    private val asked = LinkedBlockingQueue<RecordedRequest>()
    private val pages = ArrayList<String>()

    private fun card(id: Int, name: String) = "{\"type\":\"payment_snippet_type_1\",\"payment_snippet_type_1\":{\"id\":\"c$id\"," +
        "\"title\":{\"text\":\"$name\"},\"click_action\":{\"type\":\"remove_card\",\"remove_card\":{\"card_id\":$id}}}}"

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                if (path == "/get_payment_methods_v5" || path.startsWith("/gw/payments/wallet") || path.startsWith("/remove_")) asked.add(request)
                return when (path) {
                    "/get_payment_methods" -> MockResponse().setBody("{\"response\":{\"sections\":[{\"title\":\"Wallets\",\"items\":[" +
                        "{\"wallet\":{\"wallet_id\":31,\"type\":\"external_wallet\",\"display_text_with_balance\":\"Paytm (₹310)\",\"status\":1}}," +
                        "{\"wallet\":{\"wallet_id\":32,\"type\":\"external_wallet\",\"display_text_with_balance\":\"Mobikwik (₹320)\",\"status\":1}}]}," +
                        "{\"title\":\"UPI\",\"items\":[{\"upi_collect\":{\"vpa_id\":41,\"vpa\":\"asha@okbank\",\"status\":1}}," +
                        "{\"upi_collect\":{\"vpa_id\":42,\"vpa\":\"asha@upi\",\"status\":1}}]}]}}")
                    "/get_payment_methods_v5" -> MockResponse().setBody(synchronized(pages) { if (pages.size > 1) pages.removeAt(0) else pages[0] })
                    "/gw/payments/wallet/dashboard" -> synchronized(walletPages) { if (walletPages.size > 1) walletPages.removeFirst() else walletPages.first() }
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        ApiClient.isPaymentPageV5Enabled = null
        com.zomato.library.paymentskit.utils.PaymentTokenHelper.cachedToken = ""
        server.shutdown()
    }

    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    private fun titles(list: RecyclerView) = (list.adapter as UniversalAdapter).items
        .filterIsInstance<PaymentSnippetType1Data>().map { it.titleData?.text }

    private val walletPages = ArrayDeque<MockResponse>()

    /** Home, then the payment settings action; returns the page and the first request it sent. */
    private fun openSettings(): Pair<PaymentOptionsFragment, RecordedRequest> {
        pages.add("{\"response\":{\"results\":[${card(11, "HDFC Visa 4242")},${card(12, "SBI Rupay 1111")}," +
            "{\"type\":\"payment_snippet_type_1\",\"payment_snippet_type_1\":{\"id\":\"zc\",\"title\":{\"text\":\"Zomato Credits\"}," +
            "\"click_action\":{\"type\":\"open_zcredits_page\"}}}]}}")
        SharedPrefsHelper.putString("access_token", "tok-1")
        SharedPrefsHelper.putInt(42, "uid")
        SharedPrefsHelper.putInt(7, "res_id")
        ApiClient.isPaymentPageV5Enabled = true // as the kit's init answer says
        com.zomato.library.paymentskit.utils.PaymentTokenHelper.cachedToken = "pay-tok-1" // as the token call answered

        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        resolveActionItem(home, ActionItemData(actionType = "open_payments_settings"), null)
        val next = shadowOf(home).nextStartedActivity
        assertEquals(PaymentsOptionsActivityV5::class.java.name, next.component!!.className)
        val page = Robolectric.buildActivity(PaymentsOptionsActivityV5::class.java, next).setup().get()
        val first = asked.poll(10, TimeUnit.SECONDS)!!
        return (page.supportFragmentManager.findFragmentByTag("PaymentOptionsFragment") as PaymentOptionsFragment) to first
    }

    /** Taps the credits row of the settings page; returns the wallet page's intent. */
    private fun openCredits(fragment: PaymentOptionsFragment, list: RecyclerView): android.content.Intent {
        val credits = (list.adapter as UniversalAdapter).items.filterIsInstance<PaymentSnippetType1Data>().last()
        fragment.viewModel!!.handleClickAction(credits.clickAction)
        var wallet: android.content.Intent? = null
        await { shadowOf(fragment.requireActivity()).nextStartedActivityForResult?.also { wallet = it.intent } != null }
        return wallet!!
    }

    @Test
    fun theSavedMethodsAreListedAndTheCreditsRowOpensTheWallet() {
        val (fragment, first) = openSettings()
        val form = first.body.readUtf8()
        assertTrue(form, form.contains("online_payments_flag=1") && form.contains("payment_settings_page=1"))
        assertEquals("pay-tok-1", first.getHeader("X-Access-Token"))
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        await { titles(list).size == 3 }
        assertEquals(listOf("HDFC Visa 4242", "SBI Rupay 1111", "Zomato Credits"), titles(list))
        assertEquals(WalletActivity::class.java.name, openCredits(fragment, list).component!!.className)
    }

    @Test
    fun theRemoveItemOfASavedWalletsAndASavedUpiIdsMenuRemovesIt() {
        SharedPrefsHelper.putString("access_token", "tok-1")
        SharedPrefsHelper.putInt(42, "uid")
        SharedPrefsHelper.putInt(7, "res_id")
        ApiClient.isPaymentPageV5Enabled = false // the kit's init answer asks for the older page
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        resolveActionItem(home, ActionItemData(actionType = "open_payments_settings"), null)
        val next = shadowOf(home).nextStartedActivity
        assertEquals(PaymentOptionsActivity::class.java.name, next.component!!.className)
        val page = Robolectric.buildActivity(PaymentOptionsActivity::class.java, next).setup().get()
        val list = page.binding.recyclerView
        // A long press on the row opens its menu; the user taps the menu's "Remove".
        fun removeFromMenuOf(title: String): String {
            var row: android.view.View? = null
            await { row = list.findViewHolderForAdapterPosition((list.adapter as PaymentOptionsAdapter).currentList
                .indexOfFirst { (it as? PaymentOption)?.title == title })?.itemView; row != null }
            row!!.performLongClick()
            val found = ArrayList<android.view.View>()
            val windows = android.view.WindowManagerGlobal.getInstance()
            await { found.clear(); windows.viewRootNames.forEach { windows.getRootView(it).findViewsWithText(found, "Remove", android.view.View.FIND_VIEWS_WITH_TEXT) }; found.isNotEmpty() }
            val menu = generateSequence(found.last().parent) { it.parent }.filterIsInstance<android.widget.ListView>().first()
            val at = menu.getPositionForView(found.last())
            menu.performItemClick(found.last(), at, menu.adapter.getItemId(at))
            val sent = asked.poll(10, TimeUnit.SECONDS)!!
            return sent.requestUrl!!.encodedPath + "?" + sent.body.readUtf8()
        }
        assertEquals("/remove_wallet?wallet_id=32", removeFromMenuOf("Mobikwik (₹320)"))
        assertEquals("/remove_user_vpa?vpa_id=41", removeFromMenuOf("asha@okbank"))
    }

    @Test
    fun theWalletPageListsItsTransactionsAndSaysWhenTheServerFails() {
        walletPages.add(MockResponse().setBody("{\"status\":\"success\",\"header\":{\"title\":{\"text\":\"Zomato Credits\"}},\"results\":[" +
            "{\"type\":\"image_text_snippet_type_30\",\"image_text_snippet_type_30\":{\"title\":{\"text\":\"Refund for order 1042\"},\"subtitle1\":{\"text\":\"+ 120\"}}}," +
            "{\"type\":\"image_text_snippet_type_30\",\"image_text_snippet_type_30\":{\"title\":{\"text\":\"Paid for order 1043\"},\"subtitle1\":{\"text\":\"- 80\"}}}]}"))
        walletPages.add(MockResponse().setBody("{\"status\":\"failed\",\"message\":\"Wallet unavailable\"}"))
        val (fragment, _) = openSettings()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        await { titles(list).size == 3 }
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, openCredits(fragment, list)).setup().get()
        val walletAsked = asked.poll(10, TimeUnit.SECONDS)!!
        assertEquals("/gw/payments/wallet/dashboard", walletAsked.requestUrl!!.encodedPath)
        assertTrue(walletAsked.body.readUtf8().contains("\"source\":\"zcredits\""))
        val dashboard = wallet.supportFragmentManager.findFragmentByTag(WalletActivity.TAG) as ZWalletDashboardFragment
        val rows = dashboard.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        fun shown() = (rows.adapter as? UniversalAdapter)?.items?.filterIsInstance<ImageTextSnippetDataType30>()?.map { it.titleData?.text }
        await { shown()?.size == 2 }
        assertEquals(listOf("Refund for order 1042", "Paid for order 1043"), shown())

        // Pulled again, a failed answer keeps the list and says why.
        dashboard.viewModel.onPullToRefresh()
        await { ShadowToast.getTextOfLatestToast() == "Wallet unavailable" }
        assertEquals("Wallet unavailable", ShadowToast.getTextOfLatestToast())
        assertEquals(2, shown()?.size)
    }
}
