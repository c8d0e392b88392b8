/*
 * Follows the recharge cart's auto-pay flow across several activities against a MockWebServer with
 * a dispatcher. Login paths are answered by loginAnswer. The payment-methods and wallet-cart paths
 * get fixed JSON and are also queued in asked, so the test can wait for each call in turn, and any
 * other path gets 404. The test signs in, opens payment settings through an action item, and picks
 * recharge from the wallet row's long-press menu. It then starts the cart, ticks auto-pay to open
 * the sheet, taps a method with real touch events, and hands the sheet's result back to the cart
 * to check the row.
 */
package payments.zomato.paymentkit.autopay

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.app.uikit.resolveActionItem
import com.application.zomato.testutil.awaitMain
import com.application.zomato.testutil.loginAnswer
import com.application.zomato.testutil.signInFromHome
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.snippets.ZCheckBoxType3Snippet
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
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.PaymentOptionsAdapter
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.wallet.rechargeCart.view.ZWalletCartActivity
import payments.zomato.wallet.rechargeCart.view.ZWalletCartFragment
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The recharge cart, opened from the payment settings' wallet menu: its auto-pay row opens the auto-pay sheet, and the method picked there shows on the row. */
@RunWith(RobolectricTestRunner::class)
class AutoPayJobTest {

    private val server = MockWebServer()
    /**
     * The dispatcher adds to this queue on the server's thread while the test polls it with
     * timeouts, so a blocking queue is used.
     */
    private val asked = LinkedBlockingQueue<RecordedRequest>()

    @Before
    fun start() {
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                // Login traffic is answered first and never recorded, so asked holds only the
                // calls under test.
                loginAnswer(path)?.let { return it }
                if (path == "/get_payment_methods" || path.startsWith("/gw/payments/wallet")) asked.add(request)
                return when (path) {
                    "/get_payment_methods" -> MockResponse().setBody("{\"response\":{\"header\":{\"title\":\"Pay automatically with\"},\"sections\":[{\"title\":\"Wallets\",\"items\":[" +
                        "{\"wallet\":{\"wallet_id\":5,\"type\":\"ppi_wallet\",\"display_text\":\"Zomato Money\",\"recharge_available\":1,\"status\":1}}," +
                        "{\"wallet\":{\"wallet_id\":6,\"type\":\"external_wallet\",\"display_text\":\"Paytm\",\"balance_display\":\"₹310\",\"status\":1}}]}]}}")
                    "/gw/payments/wallet/recharge/cart" -> MockResponse().setBody("{\"status\":\"success\",\"response\":{\"results\":[{\"type\":\"checkbox_snippet_type_3\"," +
                        "\"checkbox_snippet_type_3\":{\"id\":\"auto_pay\",\"title\":{\"text\":\"Auto-pay\"},\"subtitle1\":{\"text\":\"Top up when low\"},\"checkbox\":{\"is_checked\":false}}}]}}")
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
        server.shutdown()
    }

    /** The [title] row of [list], laid out. */
    private fun row(list: RecyclerView, title: String): View {
        var row: View? = null
        awaitMain {
            // Finds the first option whose title starts with the text and scrolls to it so a
            // holder is created. The block's last value tells awaitMain whether the laid-out row
            // is there yet.
            val at = (list.adapter as PaymentOptionsAdapter).currentList.indexOfFirst { (it as? PaymentOption)?.title?.toString()?.startsWith(title) == true }
            if (at >= 0) list.scrollToPosition(at)
            row = list.findViewHolderForAdapterPosition(at)?.itemView; row != null
        }
        // Fails here if the wait ended without a holder.
        return row!!
    }

    @Test
    fun theCartsAutoPayRowShowsTheMethodPickedOnTheSheet() {
        val home = signInFromHome()
        resolveActionItem(home, ActionItemData(actionType = "open_payments_settings"), null)
        val settings = Robolectric.buildActivity(PaymentOptionsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Waits for the payment-methods call before the list is read.
        asked.poll(10, TimeUnit.SECONDS)!!
        // The wallet's menu (a long press) offers its recharge, which opens the recharge cart.
        row(settings.binding.recyclerView, "Zomato Money").performLongClick()
        val found = ArrayList<View>()
        val windows = android.view.WindowManagerGlobal.getInstance()
        // The menu opens in its own window, so every root view known to WindowManagerGlobal is
        // searched for the item's text until one is found.
        awaitMain { found.clear(); windows.viewRootNames.forEach { windows.getRootView(it).findViewsWithText(found, "Recharge wallet", View.FIND_VIEWS_WITH_TEXT) }; found.isNotEmpty() }
        // Climbs from the found text to its enclosing ListView so the item is clicked through the
        // list.
        val menu = generateSequence(found.last().parent) { it.parent }.filterIsInstance<android.widget.ListView>().first()
        menu.performItemClick(found.last(), menu.getPositionForView(found.last()), 0)
        // The settings page starts the cart for a result, and that intent is replayed in a new
        // activity controller.
        val opened = shadowOf(settings).nextStartedActivityForResult.intent
        assertEquals(ZWalletCartActivity::class.java.name, opened.component!!.className)
        val cart = Robolectric.buildActivity(ZWalletCartActivity::class.java, opened).setup().get()
        assertEquals("/gw/payments/wallet/recharge/cart", asked.poll(10, TimeUnit.SECONDS)!!.requestUrl!!.encodedPath)
        val list = (cart.supportFragmentManager.findFragmentByTag(ZWalletCartFragment.TAG) as ZWalletCartFragment).recyclerView!!
        // Row 0 of the cart list is the checkbox snippet from the cart answer; it stays null until
        // bound.
        fun autoPay() = list.findViewHolderForAdapterPosition(0)?.itemView as? ZCheckBoxType3Snippet
        awaitMain { autoPay() != null }

        // Ticking auto-pay opens the auto-pay sheet, which lists the methods the server offers.
        autoPay()!!.checkBox.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val toSheet = shadowOf(cart).nextStartedActivityForResult
        // The test expects request code 900; the same intent is later used to route the sheet's
        // result back.
        assertEquals(900, toSheet.requestCode)
        val sheet = Robolectric.buildActivity(AutoPayBottomSheetActivity::class.java, toSheet.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = sheet.supportFragmentManager.findFragmentByTag("autopay_fragment") as AutoPayBottomSheetFragment
        asked.poll(10, TimeUnit.SECONDS)!!
        // The server offers two wallets, so the wait is for at least two items.
        awaitMain { (fragment.recyclerView.adapter?.itemCount ?: 0) >= 2 }
        assertEquals("Pay automatically with", fragment.headerTitle.text.toString())

        // On the window the title stands above the rows, which reach the sheet's bottom (no button without words under them).
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        val title = fragment.headerTitle
        val paytm = row(fragment.recyclerView, "Paytm")
        // Compares positions in window pixels: the title sits above the list, the second wallet's
        // row ends by y 470, and the submit button is gone.
        assertTrue("title ${top(title)}+${title.height}, rows ${top(fragment.recyclerView)}, Paytm ${top(paytm)}", title.height > 0 && top(title) + title.height <= top(fragment.recyclerView) &&
            top(paytm) + paytm.height <= 470 && fragment.submitButton.visibility == View.GONE)

        // A finger picks Paytm; the sheet's result goes back to the cart, whose auto-pay row names it.
        val t = android.os.SystemClock.uptimeMillis()
        // The row's centre in window coordinates; down and up, 50 ms apart, are sent to the row's
        // root view so the sheet's own touch handling runs.
        val (x, y) = IntArray(2).also { paytm.getLocationInWindow(it) }.let { it[0] + paytm.width / 2f to it[1] + paytm.height / 2f }
        paytm.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        paytm.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
        // Picking a method finishes the sheet at once.
        assertTrue(sheet.isFinishing)
        // Robolectric does not carry results between activities by itself, so the sheet's code and
        // intent are handed to the cart here.
        shadowOf(cart).receiveResult(toSheet.intent, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent)
        // The row's text joins the wallet's display_text with its balance_display in brackets.
        awaitMain { autoPay()?.let { texts(it).contains("Paytm(₹310)") } == true }
        assertEquals(listOf("Auto-pay", "Paytm(₹310)"), texts(autoPay()!!).take(2))
        // The checkbox stays ticked after the result comes back.
        assertTrue(autoPay()!!.checkBox.isChecked)
    }

    /**
     * Text of text views, depth-first; CheckBox is matched first because it is itself a TextView,
     * so its label is left out.
     */
    private fun texts(v: View): List<String> = when (v) {
        is CheckBox -> emptyList()
        is android.widget.TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
