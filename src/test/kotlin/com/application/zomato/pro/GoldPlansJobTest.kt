package com.application.zomato.pro

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.activities.Splash
import com.application.zomato.gold.newgold.cart.views.GoldCartActivity
import com.application.zomato.pro.homepage.view.ProHomePageActivity
import com.application.zomato.routers.ShortlinkRouter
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
import java.util.concurrent.TimeUnit

/** The gold plans page from a link, and the gold cart as the app launches it, against a loopback server. */
@RunWith(RobolectricTestRunner::class)
class GoldPlansJobTest {

    private val server = MockWebServer()
    private val pages = HashMap<String, String>()

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setBody(pages[request.path?.substringBefore('?')] ?: "{}")
        }
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    private fun row(text: String) = "{\"type\":\"action_snippet_type_1\",\"action_snippet_type_1\":{\"title\":{\"text\":\"$text\"}}}"

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <T : View> find(v: View, type: Class<T>): T? = when {
        type.isInstance(v) -> type.cast(v)
        v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it), type) }.firstOrNull()
        else -> null
    }

    /** Waits until [activity]'s list holds [count] rows, then lays it out and gives its texts. */
    private fun rows(activity: Activity, count: Int, root: () -> View? = { activity.window.decorView }): List<String> {
        val deadline = System.currentTimeMillis() + 10_000
        var list: RecyclerView? = null
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            list = root()?.let { find(it, RecyclerView::class.java) }
            if ((list?.adapter?.itemCount ?: 0) >= count) break
            Thread.sleep(20)
        }
        list!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(count, list.adapter!!.itemCount)
        return texts(list)
    }

    private fun takeRequest(path: String): RecordedRequest {
        while (true) {
            val request = server.takeRequest(10, TimeUnit.SECONDS)!!
            if (request.path!!.startsWith(path)) return request
        }
    }

    @Test
    fun aGoldLinkOpensThePlansPageListingThePlans() {
        pages["/gold/plan_page"] = "{\"results\":[${row("Gold, 3 months")},${row("Gold, 12 months")}]}"
        val router = Robolectric.buildActivity(ShortlinkRouter::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("zomato://gold?source=banner"))).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = generateSequence { shadowOf(router).nextStartedActivity }
            .first { it.component?.className == ProHomePageActivity::class.java.name }
        val plans = Robolectric.buildActivity(ProHomePageActivity::class.java, page).setup().get()
        val shown = rows(plans, 2)
        assertTrue(shown.toString(), shown.containsAll(listOf("Gold, 3 months", "Gold, 12 months")))
        assertEquals("/gold/plan_page?source=banner", takeRequest("/gold/plan_page").path)
    }

    @Test
    fun thePlansPagesActivationCodeButtonOpensTheCodeSheetWhichLeadsToTheGoldCart() {
        pages["/gold/plan_page"] = "{\"results\":[${row("Gold, 3 months")},${row("Gold, 12 months")}],\"bottom_button\":{\"text\":\"Have an activation code?\"," +
            "\"click_action\":{\"type\":\"pro_apply_activation_code\",\"pro_apply_activation_code\":{\"title\":{\"text\":\"Enter your code\"},\"button\":{\"text\":\"Apply\"}}}}}"
        pages["/gold/apply_activation_code"] = "{\"response\":{\"status\":\"success\",\"details\":{\"redirect_to_cart\":1,\"plan_id\":7,\"amount\":299,\"is_activation_code_applied\":1}}}"
        val router = Robolectric.buildActivity(ShortlinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("zomato://pro"))).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = generateSequence { shadowOf(router).nextStartedActivity }
            .first { it.component?.className == ProHomePageActivity::class.java.name }
        val plans = Robolectric.buildActivity(ProHomePageActivity::class.java, page).setup().get()
        rows(plans, 2)
        // The user taps the page's "Have an activation code?": the code sheet opens with the server's title and button.
        val button = find(plans.window.decorView, com.zomato.ui.atomiclib.atom.ZButton::class.java)!!
        assertEquals("Have an activation code?", button.text.toString())
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = plans.supportFragmentManager.findFragmentByTag("ProActivationCodeBottomSheet")
            as com.application.zomato.pro.common.snippets.activationCodeBottomSheet.ProActivationCodeBottomSheet
        assertTrue(texts(sheet.requireView()).containsAll(listOf("Enter your code", "Apply")))
        // The user types a code and applies it: the server checks it and the gold cart opens for its plan.
        sheet.inputField!!.editText!!.setText("GOLD50")
        sheet.submitButton!!.performClick()
        val applied = takeRequest("/gold/apply_activation_code").body.readUtf8()
        assertTrue(applied, applied.contains("promo_code=GOLD50"))
        var cart: Intent? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (cart == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            cart = generateSequence { shadowOf(plans).nextStartedActivity }.firstOrNull { it.component?.className == GoldCartActivity::class.java.name }
            Thread.sleep(20)
        }
        assertEquals(7, cart!!.getIntExtra("plan_id", 0))
    }

    @Test
    fun theGoldCartAsksForThePlanAndListsItsRows() {
        pages["/gold/cart"] = "{\"status\":\"success\",\"response\":{\"plan_id\":7,\"amount\":\"299\"," +
            "\"payment_sdk_data\":{\"service_type\":\"gold\",\"country_id\":1,\"amount\":\"299\"}," +
            "\"results\":[${row("Gold, 3 months")},${row("To pay 299")}]}}"
        val start = Robolectric.buildActivity(Splash::class.java).setup().get()
        GoldCartActivity.launch(start, 7, 299.0)
        val cartIntent = generateSequence { shadowOf(start).nextStartedActivity }
            .first { it.component?.className == GoldCartActivity::class.java.name }
        val cart = Robolectric.buildActivity(GoldCartActivity::class.java, cartIntent).setup().get()
        // The cart shows as a sheet over its activity.
        val shown = rows(cart, 2) { cart.supportFragmentManager.findFragmentByTag("gold_cart_fragment")?.view }
        assertTrue(shown.toString(), shown.containsAll(listOf("Gold, 3 months", "To pay 299")))
        assertTrue(takeRequest("/gold/cart").body.readUtf8().contains("plan_id=7"))
    }

    @Test
    fun thePayTapOnTheGoldCartReachesThePaymentKit() {
        pages["/gold/cart"] = "{\"status\":\"success\",\"response\":{\"plan_id\":7,\"amount\":\"299\"," +
            "\"payment_sdk_data\":{\"service_type\":\"gold\",\"country_id\":1,\"amount\":\"299\"}," +
            "\"results\":[${row("Gold, 3 months")},${row("To pay 299")}],\"cart_button\":{\"cartButtonCheckoutData\":{\"leftTitleText\":\"Pay now\",\"rightTitleText\":\"299\"}}}}"
        val start = Robolectric.buildActivity(Splash::class.java).setup().get()
        GoldCartActivity.launch(start, 7, 299.0)
        val cartIntent = generateSequence { shadowOf(start).nextStartedActivity }
            .first { it.component?.className == GoldCartActivity::class.java.name }
        val cart = Robolectric.buildActivity(GoldCartActivity::class.java, cartIntent).setup().get()
        val sheet = { cart.supportFragmentManager.findFragmentByTag("gold_cart_fragment")?.view }
        rows(cart, 2, sheet)
        takeRequest("/gold/cart")
        // The cart's button shows the answer's words at the sheet's foot; a finger on it pays.
        val button = find(sheet()!!, com.library.zomato.ordering.menucart.NewCartButton::class.java)!!
        assertTrue(button.isShown && button.height > 0 && texts(button).containsAll(listOf("Pay now", "299")))
        val dialog = (cart.supportFragmentManager.findFragmentByTag("gold_cart_fragment") as androidx.fragment.app.DialogFragment).dialog!!
        val at = IntArray(2).also { button.getLocationInWindow(it) }
        assertTrue(at[1] + button.height <= dialog.window!!.decorView.height)
        val time = android.os.SystemClock.uptimeMillis()
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
            dialog.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + it * 50, it, at[0] + button.width / 2f, at[1] + button.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The kit asks for the user's default method; with none in the answer the payment options open.
        assertTrue(takeRequest("/get_user_default_payment").body.readUtf8().contains("amount=299"))
        val options = payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity::class.java.name
        var next: String? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (next != options && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(cart).nextStartedActivity?.component?.className ?: next.also { Thread.sleep(20) }
        }
        assertEquals(options, next)
    }

    @Test
    fun aTouchPointCardAtTheGoldCartPaysWithThePointsChosen() {
        pages["/gold/cart"] = "{\"status\":\"success\",\"response\":{\"plan_id\":7,\"amount\":\"299\"," +
            "\"payment_sdk_data\":{\"service_type\":\"gold\",\"country_id\":1,\"amount\":\"299\"},\"results\":[${row("Gold, 3 months")},${row("To pay 299")}]}}"
        pages["/get_user_default_payment"] = "{\"response\":{\"user_preferred_payment\":{\"display_text\":\"ADCB Visa 4242\",\"payment_method_type\":\"card\"," +
            "\"payment_method_id\":\"31\",\"status\":\"1\",\"default_payment_object\":{\"card\":{\"card_id\":31,\"card_token\":\"tok-31\",\"status\":1,\"is_touchpoint_eligible\":true}}}}}"
        pages["/gold/make_order"] = "{\"response\":{\"status\":\"pending\",\"order_id\":\"o-6\",\"payment_hash\":\"h-6\"}}"
        pages["/adcb_touchpoints"] = "{\"response\":{\"status\":\"success\",\"data\":{\"touchpoints\":[{\"title\":\"Use ADCB TouchPoints\"," +
            "\"cta\":\"Use points\",\"balance\":\"120\",\"balance_check_limit\":10},{\"title\":\"Other programme\"}]}}}"
        pages["/make_payment"] = "{\"response\":{\"status\":\"success\",\"message\":\"Paid\"}}"
        val start = Robolectric.buildActivity(Splash::class.java).setup().get()
        GoldCartActivity.launch(start, 7, 299.0)
        val cartIntent = generateSequence { shadowOf(start).nextStartedActivity }
            .first { it.component?.className == GoldCartActivity::class.java.name }
        val cart = Robolectric.buildActivity(GoldCartActivity::class.java, cartIntent).setup().get()
        val sheet = { cart.supportFragmentManager.findFragmentByTag("gold_cart_fragment")?.view }
        rows(cart, 2, sheet)
        fun clickable(v: View): View? = if (v.hasOnClickListeners()) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { clickable(g.getChildAt(it)) }.firstOrNull() }
        val button = clickable(find(sheet()!!, com.library.zomato.ordering.menucart.NewCartButton::class.java)!!)!!
        fun next(name: String): Intent? {
            val until = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                shadowOf(cart).nextStartedActivityForResult?.intent?.let { if (it.component?.className == name) return it } ?: Thread.sleep(20)
            }
            return null
        }
        // The pay tap looks up the default card and offers the options page; the user goes back and pays again.
        button.performClick()
        val options = next(payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity::class.java.name)
        val page = Robolectric.buildActivity(payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity::class.java, options).setup().get()
        page.onBackPressed()
        shadowOf(cart).receiveResult(options, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        button.performClick()
        // The card has touch points: the order placed, the points page opens; the user picks the third step.
        val step = next(payments.zomato.paymentkit.adcbtouchpoints.view.ADCBTouchPointsActivity::class.java.name)
        val points = Robolectric.buildActivity(payments.zomato.paymentkit.adcbtouchpoints.view.ADCBTouchPointsActivity::class.java, step).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (points.title != "Use ADCB TouchPoints" && System.currentTimeMillis() < deadline) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        points.window.decorView.findViewWithTag<android.widget.SeekBar>("slider").progress = 3
        points.window.decorView.findViewWithTag<View>("proceed_button").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(cart).receiveResult(step, shadowOf(points).resultCode, shadowOf(points).resultIntent)
        val paid = takeRequest("/make_payment").body.readUtf8()
        assertTrue(paid, paid.contains("order_id=o-6") && paid.contains("touchpoint=15.0"))
    }
}
