/*
 * Drives the order details screen under Robolectric. Built from its manifest entry and launch
 * intent, the activity must place an OrderDetailsFragment in R.id.container that carries the
 * intent's extras, title its action bar, and finish only on the home item. A third test routes a
 * deeplink from the splash screen through ActionManager and answers the first details request with
 * a server error. It then taps retry and uses real touch events to check that the last ADD scrolls
 * clear of the bottom button and that tapping it adds product 94 to the cart. The tap and drag
 * helpers each idle the main looper after dispatching.
 */
package com.daldelia.quickdelivery.ui.screens.orderdetails

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.R
import com.application.zomato.activities.Splash
import com.application.zomato.testutil.answerAppStartApart
import com.application.zomato.testutil.awaitMain
import com.application.zomato.testutil.takeApiRequest
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.CalvizoDeeplinkActionData
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.base.action.ActionManager
import com.zomato.ui.atomiclib.data.action.ActionItemData
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class OrderDetailsActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * setup() takes the activity through create, start and resume and makes it visible, so the
     * fragment and its attached view exist before the caller inspects them.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(OrderDetailsActivity::class.java, intent).setup().get()

    @Test
    fun theOrderPageOpensWithTheLaunchersIdsAndHomeLeavesIt() {
        // Opened the way a quick-delivery link does: the screen the manifest registers.
        val intent = Intent().setComponent(ComponentName(app, OrderDetailsActivity::class.java))
        // Resolving with flags 0 checks that the manifest declares the activity; a null resolution
        // fails the comparison.
        assertEquals(OrderDetailsActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)

        val activity = open(Intent(intent).putExtra("order_id", "ORD-5").putExtra("cart_id", "CART-2"))
        val page = activity.supportFragmentManager.findFragmentById(R.id.container) as OrderDetailsFragment
        assertEquals("ORD-5", page.requireArguments().getString("order_id"))
        assertEquals("CART-2", page.requireArguments().getString("cart_id"))
        assertTrue(page.binding.root.isAttachedToWindow)
        assertEquals(app.getString(R.string.qd_order_detail_title), activity.supportActionBar?.title)

        // Any id other than home is expected to leave the activity running; R.id.container serves
        // as such an id.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.container))
        assertFalse(activity.isFinishing)
        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPageOpenedWithoutExtrasStillGetsArguments() {
        // Even with no extras, requireArguments must not throw, and the Bundle it returns is
        // empty.
        val page = open(Intent(app, OrderDetailsActivity::class.java))
            .supportFragmentManager.findFragmentById(R.id.container) as OrderDetailsFragment
        assertTrue(page.requireArguments().isEmpty)
    }

    @Test
    fun aFailedOrderShowsRetryWhichLoadsItAndADragBringsTheLastRowClearOfTheButton() {
        val server = MockWebServer().apply { start() }
        // The base URL is set before the splash screen is built and is cleared in finally, so
        // later tests never see this server.
        System.setProperty("app.api.base_url", server.url("/").toString())
        try {
            server.answerAppStartApart()
            // The server replies in order, so this 500 follows whatever answerAppStartApart
            // queues; the details request receives it and the screen shows retry.
            server.enqueue(MockResponse().setResponseCode(500).setBody("{}"))
            val from = Robolectric.buildActivity(Splash::class.java).setup().get()
            ActionManager.performAction(from, ActionItemData(actionType = "deeplink", actionData = CalvizoDeeplinkActionData("daldelia://track-order?order_id=41")))
            // The deeplink start is only recorded by the splash shadow. The sequence pulls started
            // intents until one targets OrderDetailsActivity, and first throws if the queue
            // empties before that.
            val activity = Robolectric.buildActivity(OrderDetailsActivity::class.java,
                generateSequence { shadowOf(from).nextStartedActivity }.first { it.component?.className == OrderDetailsActivity::class.java.name }).setup().get()
            // Only visible TextViews whose text matches exactly are counted.
            fun shown(text: String) = activity.window.decorView.all().filterIsInstance<TextView>().filter { it.isShown && it.text.toString() == text }
            awaitMain { shown(activity.getString(R.string.retry_generic)).isNotEmpty() }
            // Takes the failed request off the server so that the next takeApiRequest returns the
            // retry's request.
            server.takeApiRequest()
            // product(91) yields a type 102 row with product_id 91 and name "P91"; 91..94 gives
            // four rows.
            val product = { id: Int -> "{\"type\":102,\"data\":{\"product\":{\"product_id\":$id,\"name\":\"P$id\",\"price\":40.0,\"inventory\":5}}}" }
            server.enqueue(MockResponse().setBody("{\"objects\":[${(91..94).joinToString(",") { product(it) }}],\"bottom_button\":{\"text\":\"Cancel order\"}}"))
            tap(activity, shown(activity.getString(R.string.retry_generic)).single())
            assertTrue(server.takeApiRequest().path!!.startsWith("/v1/order/details?order_id=41"))
            awaitMain { shown("Cancel order").isNotEmpty() && shown("P92").isNotEmpty() }
            // Fingers drag the list to its end: the last product's ADD stands above the button and takes a tap.
            repeat(3) { drag(activity) }
            val add = shown("ADD").last()
            // Each IntArray holds window x then y, so index 1 is the top edge.
            val (addAt, buttonAt) = listOf(add, shown("Cancel order").single()).map { v -> IntArray(2).also { v.getLocationInWindow(it) } }
            // The bottom of ADD, its top plus its height, must not reach below the button's top.
            assertTrue("ADD at ${addAt[1]}, button at ${buttonAt[1]}", addAt[1] + add.height <= buttonAt[1])
            tap(activity, add)
            // Product 94 is the last row, so one tap gives quantity 1.
            assertEquals(1, QuickDeliveryLib.getCartManager().getItemQuantity(94))
        } finally {
            System.clearProperty("app.api.base_url")
            server.shutdown()
        }
    }

    /**
     * Depth-first with each parent before its children, so last() picks the deepest-listed match.
     */
    private fun View.all(): List<View> = listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

    private fun tap(activity: android.app.Activity, v: View) {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // DOWN and UP land at the view's centre with time 0, forming a plain click.
            activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun drag(activity: android.app.Activity) {
        // Each drag moves from y 380 to 80 at x 200, 300 pixels up in events 100 ms apart; three
        // drags total 900 pixels.
        listOf(MotionEvent.ACTION_DOWN to 380f, MotionEvent.ACTION_MOVE to 230f, MotionEvent.ACTION_MOVE to 80f, MotionEvent.ACTION_UP to 80f)
            .forEachIndexed { i, (action, y) -> activity.dispatchTouchEvent(MotionEvent.obtain(0, i * 100L, action, 200f, y, 0)) }
        // Two idle seconds let any fling and posted layout settle before positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
    }
}
