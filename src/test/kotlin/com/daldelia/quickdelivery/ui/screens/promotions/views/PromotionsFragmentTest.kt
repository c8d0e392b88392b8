package com.daldelia.quickdelivery.ui.screens.promotions.views

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.routers.ShortlinkRouter
import com.application.zomato.testutil.awaitMain
import com.application.zomato.testutil.loginAnswer
import com.application.zomato.testutil.signInByPhone
import com.application.zomato.testutil.tap
import com.application.zomato.testutil.type
import com.daldelia.quickdelivery.ui.screens.cart.views.CartActivity
import com.zomato.ui.atomiclib.atom.ZButton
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
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.CopyOnWriteArrayList

/** The quick-delivery coupons page, opened from the cart's promo strip. */
@RunWith(RobolectricTestRunner::class)
class PromotionsFragmentTest {

    private val server = MockWebServer()
    /**
     * A CopyOnWriteArrayList, because the dispatcher adds from the server's threads while the test
     * reads on the main thread.
     */
    private val requests = CopyOnWriteArrayList<RecordedRequest>()
    /**
     * One counter per test instance, so each test's first campaign call fails and both tests must
     * tap Retry before coupons appear.
     */
    private val campaignCalls = java.util.concurrent.atomic.AtomicInteger()

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            // encodedPath leaves out the query, so /v1/cart?promo_code=... still matches
            // startsWith while the strip title reads the parameter.
            override fun dispatch(request: RecordedRequest): MockResponse = request.requestUrl!!.encodedPath.let { path ->
                requests.add(request)
                // loginAnswer is asked first; the path routing below applies only when it returns
                // null.
                loginAnswer(path) ?: when {
                    path.startsWith("/v1/cart") -> MockResponse().setBody("{\"cart_id\":\"c-7\",\"objects\":[" +
                        "{\"type\":116,\"data\":{\"title\":{\"text\":\"" + (request.requestUrl!!.queryParameter("promo_code")?.plus(" applied") ?: "Save more on this order") +
                        "\"},\"subtitle1\":{\"text\":\"2 coupons for you\"}," +
                        "\"button\":{\"text\":\"View coupons\",\"click_action\":{\"type\":\"deeplink\"}}}}," +
                        "{\"type\":102,\"data\":{\"product\":{\"product_id\":12,\"name\":\"Bread\",\"price\":40.0,\"inventory\":5}}}]}")
                    // The first coupons call fails with a server error.
                    path == "/v1/promotions/campaign" && campaignCalls.getAndIncrement() == 0 -> MockResponse().setResponseCode(500)
                    // Worked case: FLAT50 gets view_more and bottom_sheet_data titled "Flat 50 off
                    // above 199", and FREEDEL gets neither, so only the FLAT50 card can open a
                    // details sheet.
                    path == "/v1/promotions/campaign" -> MockResponse().setBody(
                        "{\"layout_name\":\"promos\",\"objects\":[{\"type\":118,\"data\":{\"placeholder_text\":\"Enter coupon code\"}}," + listOf("FLAT50" to "Flat 50 off", "FREEDEL" to "Free delivery").joinToString(",") { (code, title) ->
                            "{\"type\":117,\"data\":{\"voucher\":{\"voucher_code\":{\"text\":\"$code\"},\"title\":{\"text\":\"$title\"}},\"button\":{\"text\":\"Apply\"}" +
                                (if (code == "FLAT50") ",\"view_more\":{\"text\":\"View details\"},\"bottom_sheet_data\":{\"voucher\":{\"voucher_code\":{\"text\":\"FLAT50\"}," +
                                    "\"title\":{\"text\":\"Flat 50 off above 199\"}},\"button\":{\"text\":\"Apply\"}}" else "") + "}}" } + "]}")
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

    /**
     * Depth-first list of this view and every descendant, each parent before its children.
     */
    private fun View.allViews(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).allViews() } else emptyList()

    private fun View.texts(): List<String> = allViews().filterIsInstance<TextView>().map { it.text.toString() }

    /** The shown views of [this] that stand on its window, with room: what a finger can reach. */
    private fun View.onScreen(): List<View> = allViews().filter { v ->
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        // Example: on a root 1080 wide, a view at x 1000 that is 100 wide ends at 1100 and is left
        // out; so is any view that has zero size or is not shown.
        v.isShown && v.width > 0 && v.height > 0 && at[0] >= 0 && at[1] >= 0 && at[0] + v.width <= rootView.width && at[1] + v.height <= rootView.height
    }

    @Test
    fun theCartsPromoStripOpensTheSignedInUsersCoupons() {
        // The cart link (as a home row hands it) goes through the app's router to the kit's cart.
        val router = Robolectric.buildActivity(ShortlinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("daldelia://cart"))).setup().get()
        val cart = Robolectric.buildActivity(CartActivity::class.java,
            generateSequence { shadowOf(router).nextStartedActivity }.first { it.component?.className == CartActivity::class.java.name }).setup().get()
        val button = { cart.window.decorView.onScreen().filterIsInstance<ZButton>().firstOrNull { it.text.toString() == "View coupons" } }
        awaitMain { button() != null }
        // The cart's texts are the failure message, so a failure prints what the cart did show.
        assertTrue(cart.window.decorView.texts().toString(), cart.window.decorView.texts().containsAll(listOf("Save more on this order", "2 coupons for you", "Bread")))

        // Signed out, a finger on the strip's button opens the login; signed in, the promotions page.
        tap(cart, button()!!)
        // Cart calls are counted before sign-in, so the wait below can tell when the cart has
        // reloaded after login.
        val carts = requests.count { it.path!!.startsWith("/v1/cart") }
        // The tap while signed out started the login, and that started intent is what
        // signInByPhone receives.
        signInByPhone(shadowOf(cart).nextStartedActivity)
        awaitMain { requests.count { it.path!!.startsWith("/v1/cart") } > carts && button() != null }
        tap(cart, button()!!)
        val page = shadowOf(cart).nextStartedActivity
        assertEquals(PromotionsActivity::class.java.name, page.component?.className)
        val promotions = Robolectric.buildActivity(PromotionsActivity::class.java, page).setup().get()
        // Texts of the first RecyclerView's reachable rows only; empty while there is no list.
        val rows = { promotions.window.decorView.allViews().filterIsInstance<RecyclerView>().firstOrNull()?.onScreen()?.filterIsInstance<TextView>()?.map { it.text.toString() }.orEmpty() }
        // The failed first load shows its message and Retry on the window; a finger on Retry loads the coupons again.
        val retry = { promotions.window.decorView.onScreen().filterIsInstance<TextView>().firstOrNull { it.text.toString() == "Retry" } }
        awaitMain { retry() != null }
        assertTrue(promotions.window.decorView.onScreen().filterIsInstance<TextView>().any { it.text.toString() == "Something went wrong" })
        tap(promotions, retry()!!)
        awaitMain { rows().contains("Free delivery") }
        assertTrue(rows().toString(), rows().containsAll(listOf("FLAT50", "Flat 50 off", "FREEDEL", "Free delivery")))
        // Two calls: the failed first load and the retry.
        assertEquals(2, campaignCalls.get())
        val asked = requests.last { it.path == "/v1/promotions/campaign" }
        // The page posts asset_type coupon with the cart_id c-7 taken from the cart's answer.
        assertEquals("{\"asset_type\":\"coupon\",\"cart_id\":\"c-7\"}", asked.body.readUtf8())

        // A finger on FLAT50's Apply closes the page with its own result; the cart asks again with the code and shows the answer's strip.
        val list = promotions.window.decorView.allViews().filterIsInstance<RecyclerView>().first()
        // Picks the list child whose texts include FLAT50 and requires exactly one reachable
        // ZButton in it, its Apply.
        tap(promotions, (0 until list.childCount).map { list.getChildAt(it) }.first { "FLAT50" in it.texts() }.onScreen().filterIsInstance<ZButton>().single())
        awaitMain { promotions.isFinishing }
        // The finished page's result code and intent are passed to the cart by hand, together with
        // the intent that started the page.
        shadowOf(cart).receiveResult(page, shadowOf(promotions).resultCode, shadowOf(promotions).resultIntent)
        awaitMain { "FLAT50 applied" in cart.window.decorView.texts() }
        assertTrue(cart.window.decorView.texts().toString(), "FLAT50 applied" in cart.window.decorView.texts())
        // The cart's newest request carries the code, and the dispatcher echoes it into the strip
        // title "FLAT50 applied".
        assertEquals("FLAT50", requests.last { it.path!!.startsWith("/v1/cart") }.requestUrl!!.queryParameter("promo_code"))

        // A code typed on the keyboard in the page's input row and applied by finger closes the page too; the cart asks with the typed code.
        tap(cart, button()!!)
        val again = shadowOf(cart).nextStartedActivity
        val typed = Robolectric.buildActivity(PromotionsActivity::class.java, again).setup().get()
        val input = { typed.window.decorView.onScreen().filterIsInstance<EditText>().firstOrNull() }
        awaitMain { input() != null }
        assertEquals("Enter coupon code", input()!!.hint.toString())
        tap(typed, input()!!)
        type(typed, "SAVE20")
        assertEquals("SAVE20", input()!!.text.toString())
        // Searching only under the EditText's parent matches the input row's own Apply and not the
        // cards' Apply buttons.
        tap(typed, (input()!!.parent as View).onScreen().filterIsInstance<TextView>().single { it.text.toString() == "Apply" })
        awaitMain { typed.isFinishing }
        shadowOf(cart).receiveResult(again, shadowOf(typed).resultCode, shadowOf(typed).resultIntent)
        awaitMain { "SAVE20 applied" in cart.window.decorView.texts() }
        assertEquals("SAVE20", requests.last { it.path!!.startsWith("/v1/cart") }.requestUrl!!.queryParameter("promo_code"))
    }

    /** A finger's touch (down, up) at the middle of [v], through [dialog]'s window. */
    private fun tapIn(dialog: Dialog, v: View) {
        // The sheet is a dialog with its own window, so its touches go to the dialog rather than
        // through tap(), which takes an activity.
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        // Down and up share the down time t, with up 50 ms later, both at the view's centre in its
        // window's coordinates.
        for ((action, time) in listOf(MotionEvent.ACTION_DOWN to t, MotionEvent.ACTION_UP to t + 50))
            dialog.dispatchTouchEvent(MotionEvent.obtain(t, time, action, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
        awaitMain { true }
    }

    @Test
    fun aCouponsDetailsSheetKeepsItsCardAndApplyWhenThePageIsRecreated() {
        val router = Robolectric.buildActivity(ShortlinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("daldelia://cart"))).setup().get()
        val cart = Robolectric.buildActivity(CartActivity::class.java,
            generateSequence { shadowOf(router).nextStartedActivity }.first { it.component?.className == CartActivity::class.java.name }).setup().get()
        val button = { cart.window.decorView.onScreen().filterIsInstance<ZButton>().firstOrNull { it.text.toString() == "View coupons" } }
        awaitMain { button() != null }
        tap(cart, button()!!)
        val carts = requests.count { it.path!!.startsWith("/v1/cart") }
        signInByPhone(shadowOf(cart).nextStartedActivity)
        awaitMain { requests.count { it.path!!.startsWith("/v1/cart") } > carts && button() != null }
        tap(cart, button()!!)
        val page = Robolectric.buildActivity(PromotionsActivity::class.java, shadowOf(cart).nextStartedActivity).setup()
        val text = { s: String -> page.get().window.decorView.onScreen().filterIsInstance<TextView>().firstOrNull { it.text.toString() == s } }
        awaitMain { text("Retry") != null }
        tap(page.get(), text("Retry")!!)
        awaitMain { text("View details") != null }

        // A finger on the card's "View details" opens its details sheet.
        tap(page.get(), text("View details")!!)
        // The latest dialog counts only while it is showing; a dismissed one reads as null.
        val sheet = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        awaitMain { sheet()?.window?.decorView?.texts()?.contains("Flat 50 off above 199") == true }
        assertTrue(sheet()!!.window!!.decorView.texts().contains("Flat 50 off above 199"))

        // The page is re-created (the phone turned): the sheet comes back with its card, and its Apply still applies the coupon.
        val before = sheet()
        page.recreate()
        // Waits until a new dialog shows with a reachable ZButton, so the rebuilt sheet is laid
        // out before its texts are checked.
        awaitMain { sheet() != null && sheet() !== before && sheet()!!.window!!.decorView.onScreen().any { it is ZButton } }
        assertTrue(sheet()!!.window!!.decorView.texts().toString(), sheet()!!.window!!.decorView.texts().containsAll(listOf("FLAT50", "Flat 50 off above 199")))
        tapIn(sheet()!!, sheet()!!.window!!.decorView.onScreen().filterIsInstance<ZButton>().single())
        awaitMain { page.get().isFinishing }
        assertEquals(1010, shadowOf(page.get()).resultCode)
    }
}
