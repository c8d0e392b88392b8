/*
 * Runs the whole app in Robolectric, from a menu deep link to the full-page cart, against one
 * MockWebServer that answers login, config, menu and cart calls. Each test signs in and opens the
 * link through ShortlinkRouter. It starts the MenuCartActivity that the router launches, adds the
 * first dish, opens the cart from the menu button and waits for the cart title. The first test
 * then taps the back arrow with real touch events, and the second changes the cart title the
 * server returns and refreshes the cart.
 */
package com.library.zomato.ordering.menucart.views

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.R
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

/** The full-page cart (picked by the login config) shows its back arrow, whose tap leaves the cart. */
@RunWith(RobolectricTestRunner::class)
class CartFullPageBackJobTest {

    private val server = MockWebServer()

    /** The title the cart call answers with. */
    private var cartTitle = "Your cart"

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty()
                // Login paths are answered first by the shared test helper, and any answer it
                // gives ends the dispatch.
                com.application.zomato.testutil.loginAnswer(request.requestUrl!!.encodedPath)?.let { return it }
                return when {
                    // The login config sets the cart mode to full_page, which is what brings up
                    // CartFullPageFragment.
                    path.startsWith("/get_login_configs.json") ->
                        MockResponse().setBody("{\"page_config\":[{\"type\":\"o2_cart\",\"o2_cart\":{\"cart_mode\":\"full_page\"}}]}")
                    // Reuses MenuCartJobTest's menu body, whose Paneer Tikka dish the tests wait
                    // for.
                    path.startsWith("/gw/menu/master") -> MockResponse().setBody(MenuCartJobTest.MENU)
                    // cartTitle is read when each answer is built, so the second test's change
                    // reaches the next cart call.
                    path.startsWith("/order/cart") -> MockResponse().setBody("{\"cart_header\":{\"title\":{\"text\":\"$cartTitle\"}},\"message\":\"ok\"}")
                    else -> MockResponse().setResponseCode(404).setBody("{}")
                }
            }
        }
        // The menu fetcher keeps one service for all its instances, so the menu tests share one port.
        server.start(18793)
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * Every view under the given view, depth first, the view itself included.
     */
    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Texts of the TextViews that are shown, meaning visible together with all their parents.
     */
    private fun texts(view: View) = views(view).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /**
     * Polls up to 100 times, idling the looper and then sleeping 100 ms, about ten seconds in all,
     * and checks once more at the end; the real sleeps give network answers on other threads time
     * to arrive.
     */
    private fun idleUntil(done: () -> Boolean): Boolean {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(100)
        }
        return done()
    }

    @Test
    fun theFullPageCartsBackArrowShowsItsGlyphAndItsTapLeavesTheCart() {
        com.application.zomato.testutil.signInFromHome()
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("zomato://menu/57")).setPackage(app.packageName)
        Robolectric.buildActivity(com.application.zomato.routers.ShortlinkRouter::class.java, link).setup()
        // Takes the first activity the router started that targets MenuCartActivity. If no such
        // activity was started, first throws when the sequence runs out.
        val next = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == MenuCartActivity::class.java.name }
        val activity = Robolectric.buildActivity(MenuCartActivity::class.java, next).setup().get()
        assertTrue(idleUntil { texts(activity.window.decorView).contains("Paneer Tikka") })
        // Walks up from the ADD label to the first ancestor with a click listener and clicks that,
        // since the label itself may not handle clicks.
        views(activity.window.decorView).first { it is TextView && it.text.toString() == "ADD" && it.isShown }
            .let { var v: View = it; while (!v.hasOnClickListeners()) v = v.parent as View; v.performClick() }
        val bar = activity.getMenuFragment()!!.menuButton
        // The menu button shows up once the cart holds the dish, with a total that contains 200.
        assertTrue(idleUntil { bar.isShown && texts(bar).any { it.contains("200") } })
        bar.binding.buttonView.performClick()
        val cart = { activity.supportFragmentManager.findFragmentByTag("CartFullPageFragment") as? CartFullPageFragment }
        assertTrue(idleUntil { cart()?.view?.let { texts(it).contains("Your cart") } == true })

        // The back arrow shows its glyph with room on the window; a finger on it leaves the cart for the menu.
        val back = cart()!!.requireView().findViewById<TextView>(R.id.leftButton)
        assertEquals(activity.getString(R.string.icon_font_back), back.text.toString())
        // Window coordinates of the arrow, used to aim the touch at its centre.
        val at = IntArray(2).also { back.getLocationInWindow(it) }
        // The arrow must have a size and end inside the decor view, or a touch at its centre would
        // miss it.
        assertTrue(back.isShown && back.width > 0 && back.height > 0 && at[1] + back.height <= activity.window.decorView.height)
        val time = android.os.SystemClock.uptimeMillis()
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
            // ACTION_DOWN is 0 and ACTION_UP is 1, so the up event is stamped 50 ms after the
            // down. Both go through the activity, so the views' own touch handling decides the
            // click.
            activity.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + it * 50, it, at[0] + back.width / 2f, at[1] + back.height / 2f, 0))
        }
        // Leaving the cart either removes the fragment or finishes the activity.
        assertTrue(idleUntil { cart() == null || activity.isFinishing })
        assertTrue(activity.isFinishing || texts(activity.window.decorView).contains("Paneer Tikka"))
    }

    @Test
    fun aCartRefreshWhileTheFullPageCartIsUpShowsTheNewCart() {
        com.application.zomato.testutil.signInFromHome()
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("zomato://menu/57")).setPackage(app.packageName)
        Robolectric.buildActivity(com.application.zomato.routers.ShortlinkRouter::class.java, link).setup()
        val next = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == MenuCartActivity::class.java.name }
        val activity = Robolectric.buildActivity(MenuCartActivity::class.java, next).setup().get()
        assertTrue(idleUntil { texts(activity.window.decorView).contains("Paneer Tikka") })
        views(activity.window.decorView).first { it is TextView && it.text.toString() == "ADD" && it.isShown }
            .let { var v: View = it; while (!v.hasOnClickListeners()) v = v.parent as View; v.performClick() }
        val bar = activity.getMenuFragment()!!.menuButton
        assertTrue(idleUntil { bar.isShown && texts(bar).any { it.contains("200") } })
        bar.binding.buttonView.performClick()
        val cart = { activity.supportFragmentManager.findFragmentByTag("CartFullPageFragment") as? CartFullPageFragment }
        assertTrue(idleUntil { cart()?.view?.let { texts(it).contains("Your cart") } == true })

        // The cart changed on the server; a cart refresh while the page is up shows the new cart.
        cartTitle = "Your updated cart"
        // viewModel must be non-null here; refreshCart asks the server for the cart again.
        activity.viewModel!!.refreshCart()
        assertTrue(idleUntil { texts(cart()!!.requireView()).contains("Your updated cart") })
    }
}
