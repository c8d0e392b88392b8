/*
 * Runs the whole gold flow on the menu screen under Robolectric against a loopback MockWebServer,
 * answering the menu, cart, plan page and cart-calculation requests by path from the JSON in the
 * companion. A menu link goes through the router to MenuCartActivity. The test then adds a dish,
 * taps the gold button and follows the unlocking popup on a paused frame clock. It then opens the
 * cart and the plan sheet, drags the plan list and buys a plan. The server and cartBodies are
 * shared between the dispatcher and the test, and start must run before any activity is built so
 * the base-URL property points at this server.
 */
package com.library.zomato.ordering.menucart.views

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Gold on a restaurant's menu opened from its link: the menu's gold button shows the unlocking popup, then gold is unlocked and the menu rows show it; a plan bought on the cart's plan sheet goes with the order. */
@RunWith(RobolectricTestRunner::class)
class MenuGoldJobTest {

    /**
     * JUnit makes a new test-class instance per test, so each test gets its own server. It binds
     * in start and shuts down in stop.
     */
    private val server = MockWebServer()
    /**
     * The dispatcher adds to this list on the server's threads while the test polls it on its own
     * thread. A copy-on-write list lets both touch it without locking. It holds each cart
     * request's body as text.
     */
    private val cartBodies = java.util.concurrent.CopyOnWriteArrayList<String>()

    @Before
    fun start() {
        // Routes by path prefix, and the query string is part of the path, so "/order/cart?x=1"
        // still matches. "/order/calculate_cart" does not start with "/order/cart", so the two
        // cart routes never overlap. Anything else gets a 404 with "{}".
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path.orEmpty().startsWith("/gw/menu/master") -> MockResponse().setBody(MENU)
                // readUtf8 drains the request's body buffer, so each body is recorded exactly
                // once, when the request arrives. The final assertion searches these strings for
                // "gold_plan_id=7".
                request.path.orEmpty().startsWith("/order/cart") -> MockResponse().setBody(CART).also { cartBodies.add(request.body.readUtf8()) }
                request.path.orEmpty().startsWith("/gold/plan_page") -> MockResponse().setBody(PLANS)
                // A bare calculation result, enough for the cart to proceed without any price
                // data.
                request.path.orEmpty().startsWith("/order/calculate_cart") -> MockResponse().setBody("{\"cancel_order_time\":0}")
                else -> MockResponse().setResponseCode(404).setBody("{}")
            }
        }
        // With no port given, start binds to any free port.
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        // The property is cleared before shutdown, so nothing left from this test points at a dead
        // server.
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * Walks the tree depth-first, each parent before its children, into one shared list. Hidden
     * views are included, so callers filter on isShown where it matters.
     */
    private fun views(view: View, out: MutableList<View> = ArrayList()): List<View> {
        out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) views(view.getChildAt(i), out)
        return out
    }

    /**
     * isShown is true only when the view and every ancestor are visible and attached. The texts
     * come in tree order, which the firstOrNull check on the menu rows relies on.
     */
    private fun texts(view: View) = views(view).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /**
     * Polls up to seconds*10 rounds. Each round drains the main looper and then sleeps 100 ms so
     * network threads can answer, so the default of 10 gives 100 rounds, about 10 s. It returns
     * false instead of throwing, and callers wrap it in assertTrue.
     */
    private fun idleUntil(seconds: Int = 10, done: () -> Boolean): Boolean {
        repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(100)
        }
        return done()
    }

    /** A finger down and up at [view]'s centre, through the window it stands on (the page's or a sheet's). */
    private fun tap(view: View) {
        // The assertion requires the view to be shown and laid out, with its centre above the
        // bottom of its window. Otherwise the touch would land on another view or outside the
        // window.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        assertTrue(view.isShown && view.height > 0 && at[1] + view.height / 2 < view.rootView.height)
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            // Both events go to the root view at the view's centre, so they pass through normal
            // hit-testing instead of performClick. Both carry the same timestamp, so the pair
            // reads as a tap, not a long press.
            view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        // Click handlers often post work, so the looper is drained before the test checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theMenusGoldButtonUnlocksGoldAndTheMenuRowsShowIt() {
        val app = RuntimeEnvironment.getApplication()
        // setPackage keeps the link resolving inside the app under test.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("zomato://menu/57")).setPackage(app.packageName)
        Robolectric.buildActivity(com.application.zomato.routers.ShortlinkRouter::class.java, link).setup()
        // Robolectric only records the activities the router starts. This pops recorded intents
        // until one targets MenuCartActivity. The sequence ends at the first null, and first
        // throws if no intent matched.
        val next = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == MenuCartActivity::class.java.name }
        val activity = Robolectric.buildActivity(MenuCartActivity::class.java, next).setup().get()
        val root = activity.window.decorView
        // "Paneer Tikka" comes from ITEMS and shows once the MENU response has been loaded and
        // drawn.
        assertTrue(idleUntil { texts(root).contains("Paneer Tikka") })
        assertFalse(texts(root).contains("Gold unlocked"))
        // The user adds a dish: the menu's gold button offers gold for the cart.
        tap(views(root).first { it is TextView && it.text.toString() == "ADD" && it.isShown })
        // The button text is the fab title of GOLD's first state, and it appears only after a dish
        // is in the cart.
        assertTrue(idleUntil { texts(root).contains("Unlock Gold, save 40") })
        // The user taps it: the unlocking popup shows its texts while frames wait on the clock.
        ShadowChoreographer.setPaused(true)
        tap(views(root).first { it is TextView && it.text.toString() == "Unlock Gold, save 40" && it.isShown })
        // The row list is taken now so the same view can be checked before and after the unlock.
        val rows = activity.getMenuFragment()!!.topSnippetsRecyclerView
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val popup = ShadowDialog.getLatestDialog()
        // Both texts come from GOLD's ui_config: the unlocking title and the unlock message.
        assertTrue(texts(popup.window!!.decorView).containsAll(listOf("Unlocking Gold", "Your Gold savings are on the way")))
        assertFalse(texts(rows).contains("Gold unlocked"))
        // As the clock moves its progress fills; the popup closes and the menu rows show the unlocked state's card.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        // After 10 × 20 ms = 200 ms of clock, the popup's title and progress bar are both laid out
        // with a height.
        assertTrue(listOf(com.application.zomato.R.id.title, com.application.zomato.R.id.progress_bar).all { popup.findViewById<View>(it).height > 0 })
        // Another 140 × 20 ms = 2800 ms, 3 s of clock in all, takes the progress to its end.
        repeat(140) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        ShadowChoreographer.setPaused(false)
        // One more frame after unpausing lets the popup's close run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        assertFalse(popup.isShowing)
        // The first shown text in the rows must be the unlock_completed state's card button, so
        // the card sits at the top.
        assertTrue(idleUntil { texts(rows).firstOrNull() == "Gold unlocked" })
        assertTrue(texts(MenuCartJobTest.dishList(activity.getMenuFragment()!!)).containsAll(listOf("Paneer Tikka", "Veg Soup")))
        // Once gold is unlocked, the gold button's offer no longer shows anywhere on the screen.
        assertFalse(texts(root).contains("Unlock Gold, save 40"))
        // The user checks out: the cart sheet lays out its close button and title above its list, with room.
        tap(activity.getMenuFragment()!!.menuButton.binding.buttonView)
        // A lambda looks the fragment up again on every call, because it does not exist yet and
        // goes away when the sheets close.
        val cart = { activity.supportFragmentManager.findFragmentByTag("CartFragment")?.view }
        assertTrue(idleUntil { cart()?.let { texts(it).contains("Your cart") } == true })
        val title = views(cart()!!).first { it is TextView && it.text.toString() == "Your cart" }
        // Both the title from CART's cart_header and the close button must have a height, so both
        // are really laid out.
        assertTrue(idleUntil { title.height > 0 && cart()!!.findViewById<View>(com.application.zomato.R.id.closeButton).height > 0 })
        // The user opens the plans from the cart's gold card and buys one on the plan sheet.
        assertTrue(idleUntil { texts(cart()!!).contains("See Gold plans") })
        // The button's click action in CART is gold_plan_page with source "cart", which opens the
        // plan sheet.
        tap(views(cart()!!).first { it is TextView && it.text.toString() == "See Gold plans" && it.isShown })
        val sheet = { activity.supportFragmentManager.findFragmentByTag("GoldPlanBottomSheetFragment")?.view }
        assertTrue(idleUntil { sheet()?.let { texts(it).contains("Buy Gold, 3 months") } == true })
        // No cart request has carried the plan yet, so the final check can only pass because of
        // the purchase.
        assertFalse(cartBodies.any { it.contains("gold_plan_id=7") })
        // Scrolled to its end, the plan list shows its last plan above the buy box.
        val sheetFragment = activity.supportFragmentManager.findFragmentByTag("GoldPlanBottomSheetFragment") as androidx.fragment.app.DialogFragment
        // single fails unless the sheet holds exactly one plan page.
        val plans = sheetFragment.childFragmentManager.fragments.filterIsInstance<com.application.zomato.pro.planPage.v2.view.ProPlanPageV2Fragment>().single()
        val list = plans.contentContainer as androidx.recyclerview.widget.RecyclerView
        // Returns the y position in the window, so heights in different views can be compared.
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        // A finger drags the plans up.
        val (x, y) = list.width / 2f to top(list) + 40f
        val time = android.os.SystemClock.uptimeMillis()
        // The events go to the sheet's dialog, whose own window holds the list.
        val drag = sheetFragment.dialog!!
        drag.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        (1..20).forEach { drag.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + it * 16L, android.view.MotionEvent.ACTION_MOVE, x, y - it * 10f, 0)); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        // The finger lifts at the last move's point, 400 ms after the down.
        drag.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 400, android.view.MotionEvent.ACTION_UP, x, y - 200f, 0))
        // One second of clock (50 × 20 ms) lets any fling or settle run out.
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        assertTrue(idleUntil(3) { views(list).any { it is TextView && it.text.toString() == "Gold, 12 months" && it.isShown } })
        // Used only as a one-second wait (10 rounds), so the list settles before it is measured.
        // The result is ignored.
        idleUntil(1) { false }
        val last = views(list).first { it is TextView && it.text.toString() == "Gold, 12 months" }
        // The last plan must lie fully below the list's top and end above the buy box, so the list
        // does not hide it behind the box.
        assertTrue(top(last) >= top(list) && top(last) + last.height <= top(plans.bottomContainer!!))
        // A finger on the buy box picks the plan.
        tap(views(sheet()!!).first { it is TextView && it.text.toString() == "Buy Gold, 3 months" && it.isShown })
        // The sheets close; at checkout again the cart is asked for the order with the plan.
        assertTrue(idleUntil { sheet() == null && cart() == null })
        // Checkout again sends a cart request, which now has to carry the bought plan.
        tap(activity.getMenuFragment()!!.menuButton.binding.buttonView)
        // The value 7 is the plan_id in the bottom_button of PLANS.
        assertTrue(idleUntil { cartBodies.any { it.contains("gold_plan_id=7") } })
    }

    companion object {
        /**
         * The cart's only gold state is unlock_completed, whose card button opens the plan page.
         */
        private const val CART = "{\"cart_header\":{\"title\":{\"text\":\"Your cart\"}},\"gold\":{\"states\":[{\"state\":\"unlock_completed\",\"data\":{\"card\":" +
            "{\"button\":{\"text\":\"See Gold plans\",\"click_action\":{\"type\":\"gold_plan_page\",\"gold_plan_page\":{\"params\":{\"source\":\"cart\"}}}}}}}]}}"
        /**
         * This is a val, not a const, because it is built with joinToString. It produces four
         * action_snippet_type_1 rows, "Gold, 1 month" through "Gold, 12 months", plus the buy
         * button.
         */
        private val PLANS = "{\"results\":[" + listOf("Gold, 1 month", "Gold, 3 months", "Gold, 6 months", "Gold, 12 months").joinToString(",") {
            "{\"type\":\"action_snippet_type_1\",\"action_snippet_type_1\":{\"title\":{\"text\":\"$it\"}}}" } + "]," +
            "\"bottom_button\":{\"text\":\"Buy Gold, 3 months\",\"click_action\":{\"type\":\"pro_order_buy_pro\",\"pro_order_buy_pro\":{\"plan_id\":7,\"plan_cost\":299}}}}"
        /**
         * The first state has no "state" key and carries the fab with the offer text. The second,
         * unlock_completed, carries the card the menu rows show after unlocking.
         */
        private const val GOLD = "{\"states\":[{\"data\":{\"fab\":{\"title\":{\"title\":{\"text\":\"Unlock Gold, save 40\"}}," +
            "\"click_action\":{\"type\":\"unlock_gold\"}}}},{\"state\":\"unlock_completed\",\"data\":{\"card\":{\"button\":{\"text\":\"Gold unlocked\"}}}}],\"ui_config\":" +
            "{\"order_sdk_gold_unlocking_title\":{\"text\":\"Unlocking Gold\"},\"order_unlock_message\":{\"text\":\"Your Gold savings are on the way\"}}}"
        private const val ITEMS = "[{\"id\":\"i1\",\"name\":\"Paneer Tikka\",\"fb_slug\":\"paneer-tikka\",\"price\":200,\"min_price\":200,\"display_item_price\":200," +
            "\"item_state\":\"available\",\"is_visible\":true,\"max_quantity\":10,\"tag_images\":[]}," +
            "{\"id\":\"i2\",\"name\":\"Veg Soup\",\"fb_slug\":\"veg-soup\",\"price\":120,\"min_price\":120,\"display_item_price\":120," +
            "\"item_state\":\"available\",\"is_visible\":true,\"max_quantity\":10,\"tag_images\":[]}]"
        private const val MENUS = "[{\"id\":\"m1\",\"name\":\"Starters\",\"item_count\":2,\"categories\":[{\"category\":{\"id\":\"c1\",\"name\":\"Starters\",\"item_count\":2,\"items\":$ITEMS}}]}]"
        /**
         * MENUS goes in twice: as an array in menu_tabs, and with its brackets stripped so "[{…}]"
         * becomes "{…}" as the value of "menu". That works only while MENUS holds exactly one
         * menu.
         */
        private val MENU = "{\"tabs_metadata\":{\"tabs\":[{\"id\":\"t1\",\"type\":\"menu\",\"is_selected\":true,\"tab_data\":" +
            "{\"currency\":\"Rs\",\"gold_data\":$GOLD,\"menu_tabs\":[{\"id\":\"mt1\",\"name\":\"Menu\",\"is_selected\":true,\"menus\":$MENUS}]}}]}," +
            "\"menu_data\":{\"menus\":[{\"menu\":${MENUS.removePrefix("[").removeSuffix("]")}}]}}"
    }
}
