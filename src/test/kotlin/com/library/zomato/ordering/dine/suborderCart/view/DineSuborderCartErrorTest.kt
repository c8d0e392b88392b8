/*
 * Walks a dine-in menu from a deeplink to placing a sub-order, with one path-based dispatcher
 * serving the menu, sub-order cart and place-sub-order answers. The cart endpoint fails on its
 * first call and succeeds after that, counted with an AtomicInteger because the dispatcher runs on
 * the server's thread. The test adds every shown dish, taps the cart bar, sees the sheet's error
 * and Retry, taps Retry, and then taps Place order. Taps go through finger, which dispatches real
 * down and up events into the activity's or the dialog's window, so hit-testing and layout matter
 * and not just click listeners.
 */
package com.library.zomato.ordering.dine.suborderCart.view

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.R
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.routers.ShortlinkRouter
import com.application.zomato.testutil.awaitMain
import com.library.zomato.ordering.menucart.views.MenuCartJobTest
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicInteger

/** On a server error: the dine-in sub-order sheet shows the error's message and a Retry that a finger taps to load the cart, whose button places the order. */
@RunWith(RobolectricTestRunner::class)
class DineSuborderCartErrorTest {

    private val server = MockWebServer()

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * Returns v and then all of its descendants, depth first.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /** A finger on [v]: a touch down and up at its centre, through the window ([window]'s dispatch) it stands in. */
    private fun finger(window: (MotionEvent) -> Boolean, v: View) {
        // Window-relative coordinates, matching the window whose dispatch receives the events.
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val t = android.os.SystemClock.uptimeMillis()
        // Both events land on the view's centre, with the up 50 ms after the down.
        window(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
        window(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
        // The click is posted on ACTION_UP, so the looper is idled to run it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aFailedSuborderCartShowsItsMessageAndATappedRetryListsTheDishes() {
        // Counts cart calls: the first gets a 500, and every later call gets the cart JSON.
        val carts = AtomicInteger()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = request.path.orEmpty().let { path ->
                when {
                    // The menu answer comes from MenuCartJobTest, so both tests see the same
                    // dishes.
                    path.startsWith("/gw/menu/master") -> MockResponse().setBody(MenuCartJobTest.MENU)
                    path.startsWith("/dining/suborder_cart") -> if (carts.incrementAndGet() == 1) MockResponse().setResponseCode(500)
                        else MockResponse().setBody("{\"cart_button\":{\"title\":\"Rs320\",\"subtitle\":\"TOTAL\",\"action_text\":\"Place order\"}}")
                    path.startsWith("/dining/place_suborder") -> MockResponse().setBody("{\"status\":\"success\",\"message\":\"Order sent to the kitchen\",\"table_view_params\":{\"table\":\"12\"}}")
                    else -> MockResponse().setResponseCode(404).setBody("{}")
                }
            }
        }
        // The menu fetcher keeps one service for all its instances, so the menu tests share one port.
        server.start(18793)
        System.setProperty("app.api.base_url", server.url("/").toString())
        val app = RuntimeEnvironment.getApplication()
        // setPackage limits the view intent to this app's own handlers.
        Robolectric.buildActivity(ShortlinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("zomato://dine/menu?res_id=61&table=12")).setPackage(app.packageName)).setup()
        // Takes the first started intent aimed at the menu activity; first() throws if the router
        // started none.
        val activity = Robolectric.buildActivity(ResMenuCartActivity::class.java,
            generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == ResMenuCartActivity::class.java.name }).setup().get()
        awaitMain { views(activity.window.decorView).any { it is TextView && it.text.toString() == "Paneer Tikka" } }
        // The ADD label itself has no click listener, so the nearest ancestor that has one is
        // clicked. first() throws if no ancestor does.
        views(activity.window.decorView).filter { it is TextView && it.text.toString() == "ADD" && it.isShown }.forEach { add ->
            generateSequence(add) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
            // Idled after each add so the cart updates before the next click.
            shadowOf(Looper.getMainLooper()).idle()
        }
        val bar = activity.getMenuFragment()!!.menuButton
        // Waits until the cart bar is shown with a total containing 320.
        awaitMain { bar.isShown && views(bar).any { it is TextView && it.text.contains("320") } }
        // The bar's button gets the touch through the activity's window.
        finger(activity::dispatchTouchEvent, bar.binding.buttonView)

        // The sheet's error: its message and Retry, with room on the window.
        val sheet = { activity.supportFragmentManager.findFragmentByTag("DineSuborderCartFragment") as? DineSuborderCartFragment }
        // Returns a shown, laid-out TextView whose text is exactly this, or null.
        val shown = { text: String -> sheet()?.view?.let { views(it) }.orEmpty().firstOrNull { it is TextView && it.text.toString() == text && it.isShown && it.height > 0 } }
        // The 500 answer has no body, so the sheet is expected to show the app's generic error
        // string.
        val message = activity.getString(R.string.something_went_wrong_generic)
        awaitMain { shown(message) != null && shown("Retry") != null }
        // On failure, the message lists the sheet's texts to show what is there instead.
        assertTrue(sheet()?.view?.let { views(it) }.orEmpty().mapNotNull { (it as? TextView)?.text }.toString(), shown(message) != null)
        // The sheet is a dialog with its own window, so the touch goes to the dialog rather than
        // to the activity.
        finger(sheet()!!.dialog!!::dispatchTouchEvent, shown("Retry")!!)
        awaitMain { sheet()?.view?.let { views(sheet()!!.recyclerView).any { it is TextView && it.text.toString() == "Veg Soup" } } == true }
        // Exactly two cart calls: the failed one and the one Retry made.
        assertEquals(2, carts.get())
        assertTrue(views(sheet()!!.recyclerView).any { it is TextView && it.text.toString() == "Paneer Tikka" })

        // Below the dishes the cart button shows its words on the window, and no button without words shows.
        val place = shown("Place order")!!
        // Window y of the view's bottom edge. For example, top 400 and height 48 give 448.
        fun bottom(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1] + v.height
        // The button must end at or above 470 px, and the dish list must end at or above the
        // button's top, so the two do not overlap.
        assertTrue(bottom(place) <= 470 && bottom(sheet()!!.recyclerView) <= IntArray(2).also { place.getLocationInWindow(it) }[1])
        // No shown Button in the sheet may have empty text.
        assertTrue(views(sheet()!!.requireView()).none { it is android.widget.Button && it.isShown && it.text.isNullOrEmpty() })
        // A finger on it places the sub-order: the server's word shows, and the table's page opens.
        finger(sheet()!!.dialog!!::dispatchTouchEvent, place)
        // peek leaves the intent in place, so the lambda can be called repeatedly while waiting.
        val next = { shadowOf(activity).peekNextStartedActivity()?.component?.className }
        awaitMain { next() == com.library.zomato.ordering.dine.tableReview.view.DineTableReviewActivity::class.java.name }
        assertEquals(com.library.zomato.ordering.dine.tableReview.view.DineTableReviewActivity::class.java.name, next())
        // The toast text is the message from the place_suborder answer.
        assertEquals("Order sent to the kitchen", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }
}
