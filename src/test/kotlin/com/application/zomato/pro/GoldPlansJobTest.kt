/*
 * Runs the gold plans page and the gold cart end to end under Robolectric, against a loopback
 * server whose answers are set per path in [pages], while [failing] turns a path's next answer
 * into a 500. Pages open the way the app opens them: a link through the router, or
 * GoldCartActivity.launch from a started activity, and the started intent is then built into the
 * activity. Helpers walk the view tree for shown texts and views, tap at a view's centre through
 * the window that holds it, and wait by idling the main looper. takeRequest reads recorded
 * requests in order, skipping other paths, so each test can check what the app sent.
 */
package com.application.zomato.pro

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.MotionEvent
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
    /**
     * Answers keyed by path without its query; a path not in the map gets an empty object.
     */
    private val pages = HashMap<String, String>()
    /** Paths whose next answer is a server error. */
    private val failing = HashSet<String>()

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path?.substringBefore('?')
                // remove both tests and clears the entry, so only the first request for a failing
                // path gets the 500 and a retry gets the page.
                return if (failing.remove(path)) MockResponse().setResponseCode(500) else MockResponse().setBody(pages[path] ?: "{}")
            }
        }
        server.start()
        // Set after start, since the URL carries the bound port.
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * One row in the snippet JSON that the plan page and cart answers use, with [text] as its
     * title.
     */
    private fun row(text: String) = "{\"type\":\"action_snippet_type_1\",\"action_snippet_type_1\":{\"title\":{\"text\":\"$text\"}}}"

    /**
     * The view and all its descendants, depth-first, each parent before its children.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The texts that stand on screen under [v]. */
    private fun texts(v: View): List<String> = views(v).filter { it is TextView && it.isShown && it.height > 0 }.map { (it as TextView).text.toString() }

    /**
     * The first view of [type] in that order, cast to it, or null.
     */
    private fun <T : View> find(v: View, type: Class<T>): T? = views(v).firstOrNull { type.isInstance(it) }?.let { type.cast(it) }

    /**
     * Only a laid-out, shown TextView with exactly [text] counts, so text held in a hidden view
     * gives null.
     */
    private fun shown(root: View, text: String): View? = views(root).firstOrNull { it is TextView && it.text.toString() == text && it.isShown && it.height > 0 }

    /**
     * Polls like the other tests' waits, but asserts after the deadline, so a wait that times out
     * fails right here.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue(done())
    }

    /** A finger down and up at [v]'s centre, handed to the window [v] stands on (an activity's or a sheet's) by [send]. */
    private fun tap(v: View, send: (MotionEvent) -> Boolean) {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        // Requires the view to be shown with height and its centre inside the root view's height,
        // so the finger lands where a user could touch.
        assertTrue(v.isShown && v.height > 0 && at[1] + v.height / 2 < v.rootView.height)
        val time = SystemClock.uptimeMillis()
        // Down and up share one time and one point, the view's centre in window coordinates.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) send(MotionEvent.obtain(time, time, action, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits until [activity]'s list holds [count] rows laid out on the window, then gives the texts shown. */
    private fun rows(activity: Activity, count: Int, root: () -> View? = { activity.window.decorView }): List<String> {
        // Counts the list's attached children rather than adapter items, so rows must really be
        // laid out; [root] may return null until a sheet's view exists, which counts as zero rows.
        await { (root()?.let { find(it, RecyclerView::class.java) }?.childCount ?: 0) >= count }
        // The shown texts under the first RecyclerView in [root], which include text inside its
        // rows.
        return texts(find(root()!!, RecyclerView::class.java)!!)
    }

    /**
     * Waits up to ten seconds for each request; requests for other paths are taken and dropped, so
     * a later call can't see them, and a timeout's null fails at the !!.
     */
    private fun takeRequest(path: String): RecordedRequest {
        while (true) {
            val request = server.takeRequest(10, TimeUnit.SECONDS)!!
            if (request.path!!.startsWith(path)) return request
        }
    }

    /**
     * Builds the router from the link, then the plans page from the intent the router started, so
     * the page gets the same data a real link gives it.
     */
    private fun plansPage(link: String): ProHomePageActivity {
        val router = Robolectric.buildActivity(ShortlinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = generateSequence { shadowOf(router).nextStartedActivity }
            .first { it.component?.className == ProHomePageActivity::class.java.name }
        return Robolectric.buildActivity(ProHomePageActivity::class.java, page).setup().get()
    }

    @Test
    fun aGoldLinkOpensThePlansPageWhoseFailedLoadRetriesByFinger() {
        // Two rows for the page to show once the retry succeeds.
        pages["/gold/plan_page"] = "{\"results\":[${row("Gold, 3 months")},${row("Gold, 12 months")}]}"
        // Only the first plan-page load gets a 500.
        failing += "/gold/plan_page"
        val plans = plansPage("zomato://gold?source=banner")
        // The link's source parameter is carried into the plan-page request.
        assertEquals("/gold/plan_page?source=banner", takeRequest("/gold/plan_page").path)
        // The failed load shows its message and Retry with room; a finger on Retry loads the plans.
        val decor = plans.window.decorView
        await { shown(decor, "Retry") != null }
        // The first argument is the failure message, listing the shown texts if the generic error
        // isn't on screen.
        assertTrue(texts(decor).toString(), shown(decor, plans.getString(com.application.zomato.R.string.something_went_wrong_generic)) != null)
        // The Retry view sits in the activity's window, so the tap goes through the activity.
        tap(shown(decor, "Retry")!!, plans::dispatchTouchEvent)
        val shown = rows(plans, 2)
        assertTrue(shown.toString(), shown.containsAll(listOf("Gold, 3 months", "Gold, 12 months")))
        // The retry sends the same request, query included.
        assertEquals("/gold/plan_page?source=banner", takeRequest("/gold/plan_page").path)
        assertTrue(shown(decor, "Retry") == null)
    }

    @Test
    fun thePlansPagesActivationCodeButtonOpensTheCodeSheetWhichLeadsToTheGoldCart() {
        // The bottom_button's click_action of type pro_apply_activation_code is what makes the
        // button open the code sheet, with the title and button texts the sheet then shows.
        pages["/gold/plan_page"] = "{\"results\":[${row("Gold, 3 months")},${row("Gold, 12 months")}],\"bottom_button\":{\"text\":\"Have an activation code?\"," +
            "\"click_action\":{\"type\":\"pro_apply_activation_code\",\"pro_apply_activation_code\":{\"title\":{\"text\":\"Enter your code\"},\"button\":{\"text\":\"Apply\"}}}}}"
        // A success answer with redirect_to_cart and plan_id 7; the test expects a cart intent
        // carrying that plan id.
        pages["/gold/apply_activation_code"] = "{\"response\":{\"status\":\"success\",\"details\":{\"redirect_to_cart\":1,\"plan_id\":7,\"amount\":299,\"is_activation_code_applied\":1}}}"
        val plans = plansPage("zomato://pro")
        // Waits for both rows so the page has loaded before the button is looked up.
        rows(plans, 2)
        // A finger on the page's "Have an activation code?": the code sheet opens with the server's title and button.
        val button = find(plans.window.decorView, com.zomato.ui.atomiclib.atom.ZButton::class.java)!!
        assertEquals("Have an activation code?", button.text.toString())
        tap(button, plans::dispatchTouchEvent)
        // Looked up straight after the tap with no wait, so the sheet must be added once tap has
        // idled the looper.
        val sheet = plans.supportFragmentManager.findFragmentByTag("ProActivationCodeBottomSheet")
            as com.application.zomato.pro.common.snippets.activationCodeBottomSheet.ProActivationCodeBottomSheet
        assertTrue(texts(sheet.requireView()).containsAll(listOf("Enter your code", "Apply")))
        // The user types a code into the field and a finger applies it: the server checks it and the gold cart opens for its plan.
        val dialog = sheet.dialog!!
        // Inside the sheet, touches go through its dialog's window, not the activity's.
        tap(sheet.inputField!!.editText!!, dialog::dispatchTouchEvent)
        assertTrue(sheet.inputField!!.editText!!.hasFocus())
        KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("GOLD50".toCharArray()).forEach { dialog.dispatchKeyEvent(it) }
        tap(sheet.submitButton!!, dialog::dispatchTouchEvent)
        // The apply request is found by path; its body must carry the typed code as promo_code.
        val applied = takeRequest("/gold/apply_activation_code").body.readUtf8()
        assertTrue(applied, applied.contains("promo_code=GOLD50"))
        var cart: Intent? = null
        await {
            // Keeps the first match across polls; each call pops started intents, so the elvis
            // stops a later poll from overwriting a found intent with null.
            cart = cart ?: generateSequence { shadowOf(plans).nextStartedActivity }.firstOrNull { it.component?.className == GoldCartActivity::class.java.name }
            cart != null
        }
        assertEquals(7, cart!!.getIntExtra("plan_id", 0))
    }

    @Test
    fun theGoldCartAsksForThePlanAndListsItsRows() {
        // A cart answer with plan_id 7, the amount, payment data for the kit and two rows.
        pages["/gold/cart"] = "{\"status\":\"success\",\"response\":{\"plan_id\":7,\"amount\":\"299\"," +
            "\"payment_sdk_data\":{\"service_type\":\"gold\",\"country_id\":1,\"amount\":\"299\"}," +
            "\"results\":[${row("Gold, 3 months")},${row("To pay 299")}]}}"
        val start = Robolectric.buildActivity(Splash::class.java).setup().get()
        // Launched with plan 7 and amount 299 the way the app opens the cart; the started intent
        // is then built into the activity.
        GoldCartActivity.launch(start, 7, 299.0)
        val cartIntent = generateSequence { shadowOf(start).nextStartedActivity }
            .first { it.component?.className == GoldCartActivity::class.java.name }
        val cart = Robolectric.buildActivity(GoldCartActivity::class.java, cartIntent).setup().get()
        // The cart shows as a sheet over its activity.
        val shown = rows(cart, 2) { cart.supportFragmentManager.findFragmentByTag("gold_cart_fragment")?.view }
        assertTrue(shown.toString(), shown.containsAll(listOf("Gold, 3 months", "To pay 299")))
        // The cart request carries the plan id given at launch.
        assertTrue(takeRequest("/gold/cart").body.readUtf8().contains("plan_id=7"))
    }

    @Test
    fun thePayTapOnTheGoldCartReachesThePaymentKit() {
        // Adds cart_button with the checkout texts the pay button is expected to show.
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
        // Takes the cart request off the queue, so the next takeRequest sees what the pay tap
        // sends.
        takeRequest("/gold/cart")
        // The cart's button shows the answer's words at the sheet's foot; a finger on it pays.
        val button = find(sheet()!!, com.library.zomato.ordering.menucart.NewCartButton::class.java)!!
        assertTrue(button.isShown && button.height > 0 && texts(button).containsAll(listOf("Pay now", "299")))
        // The button sits in the fragment's dialog, whose window delivers the tap.
        val dialog = (cart.supportFragmentManager.findFragmentByTag("gold_cart_fragment") as androidx.fragment.app.DialogFragment).dialog!!
        tap(button, dialog::dispatchTouchEvent)
        // The kit asks for the user's default method; with none in the answer the payment options open.
        assertTrue(takeRequest("/get_user_default_payment").body.readUtf8().contains("amount=299"))
        val options = payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity::class.java.name
        var next: String? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (next != options && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // Each call pops one started intent; when none is queued the last name is kept and the
            // loop sleeps, so [next] changes only when a new activity starts.
            next = shadowOf(cart).nextStartedActivity?.component?.className ?: next.also { Thread.sleep(20) }
        }
        assertEquals(options, next)
    }

    @Test
    fun aGoldCartTurnedWithItsSheetOpenStillOpensThePaymentOptionsFromItsPayButton() {
        pages["/gold/cart"] = "{\"status\":\"success\",\"response\":{\"plan_id\":7,\"amount\":\"299\"," +
            "\"payment_sdk_data\":{\"service_type\":\"gold\",\"country_id\":1,\"amount\":\"299\"}," +
            "\"results\":[${row("Gold, 3 months")},${row("To pay 299")}],\"cart_button\":{\"cartButtonCheckoutData\":{\"leftTitleText\":\"Pay now\",\"rightTitleText\":\"299\"}}}}"
        val start = Robolectric.buildActivity(Splash::class.java).setup().get()
        GoldCartActivity.launch(start, 7, 299.0)
        val cartIntent = generateSequence { shadowOf(start).nextStartedActivity }
            .first { it.component?.className == GoldCartActivity::class.java.name }
        // Keeps the controller rather than the activity so it can recreate it.
        val page = Robolectric.buildActivity(GoldCartActivity::class.java, cartIntent).setup()
        rows(page.get(), 2) { page.get().supportFragmentManager.findFragmentByTag("gold_cart_fragment")?.view }
        // The screen turns: the sheet comes back over the new activity, and a finger on its pay button opens the options there.
        val cart = page.recreate().get()
        val fragment = cart.supportFragmentManager.findFragmentByTag("gold_cart_fragment") as androidx.fragment.app.DialogFragment
        // The restored fragment's list has to lay out again before its button is searched.
        rows(cart, 2) { fragment.view }
        val button = find(fragment.view!!, com.library.zomato.ordering.menucart.NewCartButton::class.java)!!
        // The button may show only after the restored rows, so it is awaited.
        await { button.isShown && button.height > 0 }
        val dialog = fragment.dialog!!
        // Taps through the restored fragment's own dialog, not the one from before recreate.
        tap(button, dialog::dispatchTouchEvent)
        val options = payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity::class.java.name
        var next: String? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (next != options && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // Same polling as the pay test, reading intents started from the recreated activity.
            next = shadowOf(cart).nextStartedActivity?.component?.className ?: next.also { Thread.sleep(20) }
        }
        assertEquals(options, next)
    }

    @Test
    fun aTouchPointCardAtTheGoldCartPaysWithThePointsChosen() {
        pages["/gold/cart"] = "{\"status\":\"success\",\"response\":{\"plan_id\":7,\"amount\":\"299\"," +
            "\"payment_sdk_data\":{\"service_type\":\"gold\",\"country_id\":1,\"amount\":\"299\"},\"results\":[${row("Gold, 3 months")},${row("To pay 299")}]," +
            "\"cart_button\":{\"cartButtonCheckoutData\":{\"leftTitleText\":\"Pay now\",\"rightTitleText\":\"299\"}}}}"
        // The default card in this answer is marked as touch-point eligible, the case this test
        // follows.
        pages["/get_user_default_payment"] = "{\"response\":{\"user_preferred_payment\":{\"display_text\":\"ADCB Visa 4242\",\"payment_method_type\":\"card\"," +
            "\"payment_method_id\":\"31\",\"status\":\"1\",\"default_payment_object\":{\"card\":{\"card_id\":31,\"card_token\":\"tok-31\",\"status\":1,\"is_touchpoint_eligible\":true}}}}}"
        // The order placed before the points page; its order id must reach the payment request.
        pages["/gold/make_order"] = "{\"response\":{\"status\":\"pending\",\"order_id\":\"o-6\",\"payment_hash\":\"h-6\"}}"
        // Two entries; the points page is expected to take its title from the first.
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
        val dialog = (cart.supportFragmentManager.findFragmentByTag("gold_cart_fragment") as androidx.fragment.app.DialogFragment).dialog!!
        val button = find(sheet()!!, com.library.zomato.ordering.menucart.NewCartButton::class.java)!!
        // Polls up to ten seconds for an activity started for result with class [name], idling the
        // looper between tries; entries of other classes are popped and dropped, and null comes
        // back on timeout.
        fun next(name: String): Intent? {
            val until = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                shadowOf(cart).nextStartedActivityForResult?.intent?.let { if (it.component?.className == name) return it } ?: Thread.sleep(20)
            }
            return null
        }
        // A finger on pay looks up the default card and offers the options page; the user goes back and pays again.
        tap(button, dialog::dispatchTouchEvent)
        val options = next(payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity::class.java.name)
        // The options page is built from the very intent the cart started.
        val page = Robolectric.buildActivity(payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity::class.java, options).setup().get()
        // A back key's down and up finish the page; its result is then handed back to the cart as
        // the system would on return.
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { page.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
        shadowOf(cart).receiveResult(options, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        // The second tap is expected to start the points page for result.
        tap(button, dialog::dispatchTouchEvent)
        // The card has touch points: the order placed, the points page opens; a finger puts the slider on its third step and proceeds.
        val step = next(payments.zomato.paymentkit.adcbtouchpoints.view.ADCBTouchPointsActivity::class.java.name)
        val points = Robolectric.buildActivity(payments.zomato.paymentkit.adcbtouchpoints.view.ADCBTouchPointsActivity::class.java, step).setup().get()
        await { points.title == "Use ADCB TouchPoints" }
        // Advances the looper's clock 20 ms so delayed posted work runs before the slider is
        // measured.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        val slider = points.window.decorView.findViewWithTag<android.widget.SeekBar>("slider")
        val at = IntArray(2).also { slider.getLocationInWindow(it) }
        // x of step 3 on the track: left edge plus left padding plus three max-ths of the usable
        // width; at width 400, padding 20 each side and max 12, that is at[0] + 20 + 360 × 3 / 12
        // = at[0] + 110.
        val x = at[0] + slider.paddingLeft + (slider.width - slider.paddingLeft - slider.paddingRight) * 3f / slider.max
        val time = SystemClock.uptimeMillis()
        // Sent through the points activity's window, landing on the slider's vertical centre.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) points.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, at[1] + slider.height / 2f, 0))
        assertEquals(3, slider.progress)
        tap(points.window.decorView.findViewWithTag<View>("proceed_button"), points::dispatchTouchEvent)
        // The points page's result goes back to the cart, which is expected to send make_payment
        // next.
        shadowOf(cart).receiveResult(step, shadowOf(points).resultCode, shadowOf(points).resultIntent)
        val paid = takeRequest("/make_payment").body.readUtf8()
        // The payment must carry the order id from make_order and the touch-point value from the
        // chosen step.
        assertTrue(paid, paid.contains("order_id=o-6") && paid.contains("touchpoint=15.0"))
    }
}
