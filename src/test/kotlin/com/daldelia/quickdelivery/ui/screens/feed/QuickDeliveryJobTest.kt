package com.daldelia.quickdelivery.ui.screens.feed

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.activities.Splash
import com.application.zomato.testutil.answerAppStartApart
import com.application.zomato.testutil.takeApiRequest
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.CalvizoDeeplinkActionData
import com.daldelia.quickdelivery.base.action.ActionManager
import com.daldelia.quickdelivery.ui.screens.feed.views.FeedActivity
import com.daldelia.quickdelivery.base.action.blinkitaction.CalvizoSearchActionData
import com.daldelia.quickdelivery.ui.screens.searchListing.views.SearchListingActivity
import com.daldelia.quickdelivery.ui.screens.cart.views.CartActivity
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay
import com.daldelia.quickdelivery.ui.screens.productListing.views.ProductListingActivity
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.action.ActionItemData
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Quick-delivery pages opened by the deeplink actions the server sends, against a loopback server. */
@RunWith(RobolectricTestRunner::class)
class QuickDeliveryJobTest {

    private val server = MockWebServer()

    @Before
    fun start() {
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun product(id: Int, name: String) =
        "{\"type\":102,\"data\":{\"product\":{\"product_id\":$id,\"name\":\"$name\",\"unit\":\"1 kg\",\"price\":40.0,\"mrp\":45.0,\"inventory\":5}}}"

    /** Runs the link as the server's deeplink action from the app's first screen; the page it starts. */
    private fun open(link: String, page: Class<out Activity>): Activity {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        ActionManager.performAction(splash, ActionItemData(actionType = "deeplink", actionData = CalvizoDeeplinkActionData(link)))
        val intent: Intent = generateSequence { shadowOf(splash).nextStartedActivity }.first { it.component?.className == page.name }
        return Robolectric.buildActivity(page, intent).setup().get()
    }

    private fun waitForRows(list: () -> RecyclerView?, count: Int) {
        val deadline = System.currentTimeMillis() + 10_000
        while ((list()?.adapter?.itemCount ?: 0) < count && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun RecyclerView.laidOut(): RecyclerView = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun theFeedLinkOpensTheFeedListingItsWidgets() {
        server.answerAppStartApart()
        server.enqueue(MockResponse().setBody("{\"objects\":[${product(11, "Milk")},${product(12, "Bread")},{\"type\":999,\"data\":{}}]}"))
        val activity = open("daldelia://feed?layout_id=7", FeedActivity::class.java)
        var list: RecyclerView? = null
        waitForRows({ list ?: activity.window.decorView.findRecycler()?.also { list = it } }, 2)
        val request = server.takeApiRequest()
        assertTrue(request.path, request.path!!.startsWith("/v1/layout/feed") && request.path!!.contains("layout_id=7"))
        // A widget of a type with no transformer gives no row.
        assertEquals(2, list!!.adapter!!.itemCount)
        assertTrue(texts(list!!.laidOut()).toString(), texts(list!!).containsAll(listOf("Milk", "Bread")))
    }

    @Test
    fun aListingLinkOpensTheListingWithItsProducts() {
        server.answerAppStartApart()
        server.enqueue(MockResponse().setBody("{\"page\":{\"left_section\":{\"objects\":[" +
            "{\"type\":166,\"data\":{\"id\":\"21\",\"text\":\"Dairy\",\"active\":true}}," +
            "{\"type\":166,\"data\":{\"id\":\"22\",\"text\":\"Bakery\"}}]}," +
            "\"right_section\":{\"objects\":[${product(11, "Milk")},${product(12, "Bread")}]}}}"))
        val activity = open("daldelia://listing?l0_cat=4&l1_cat=21", ProductListingActivity::class.java)
        val products = { activity.findViewById<View>(R.id.frame_container).findRecyclers().firstOrNull { r -> texts(r.laidOut()).contains("Milk") } }
        val deadline = System.currentTimeMillis() + 10_000
        while (products() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val request = server.takeApiRequest()
        assertTrue(request.path, request.path!!.startsWith("/v1/layout/listing") && request.path!!.contains("l0_cat=4") && request.path!!.contains("l1_cat=21"))
        assertTrue(texts(products()!!).containsAll(listOf("Milk", "Bread")))
        // A page with categories shows them in their card.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.card_view).visibility)
    }

    @Test
    fun theCartLinkOpensTheCartShowingTheRowsOfItsWidgets() {
        server.answerAppStartApart()
        server.enqueue(MockResponse().setBody("{\"cart_id\":\"c-9\",\"objects\":[" +
            "{\"type\":213,\"data\":{\"title\":\"Total savings\",\"value\":\"12\"}},${product(12, "Bread")}]}"))
        val activity = open("daldelia://cart", CartActivity::class.java)
        val rows = { activity.window.decorView.findRecyclers().firstOrNull { r -> texts(r.laidOut()).contains("Bread") } }
        val deadline = System.currentTimeMillis() + 10_000
        while (rows() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(server.takeApiRequest().path!!.startsWith("/v1/cart"))
        assertTrue(texts(rows()!!).toString(), texts(rows()!!).containsAll(listOf("Total savings", "12", "Bread")))
    }

    @Test
    fun aSearchActionOpensTheSearchPageWithTheProductsFound() {
        server.answerAppStartApart()
        // The page searches its query as it opens and again when its list is set up (the first is dropped).
        repeat(2) { server.enqueue(MockResponse().setBody("{\"widgets\":[${product(11, "Milk")},${product(13, "Milk powder")}]}")) }
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        ActionManager.performAction(splash, ActionItemData(actionType = "search", actionData = CalvizoSearchActionData("milk")))
        val intent = generateSequence { shadowOf(splash).nextStartedActivity }.first { it.component?.className == SearchListingActivity::class.java.name }
        val activity = Robolectric.buildActivity(SearchListingActivity::class.java, intent).setup().get()
        val rows = { activity.window.decorView.findRecyclers().firstOrNull { r -> texts(r.laidOut()).contains("Milk powder") } }
        val deadline = System.currentTimeMillis() + 10_000
        while (rows() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val request = server.takeApiRequest()
        assertTrue(request.path, request.path!!.startsWith("/v1/layout/search") && request.path!!.contains("q=milk"))
        assertTrue(texts(rows()!!).containsAll(listOf("Milk", "Milk powder")))
    }

    @Test
    fun aFeedThatFailsShowsTheErrorAndNoRows() {
        server.answerAppStartApart()
        server.enqueue(MockResponse().setResponseCode(500).setBody("{}"))
        val activity = open("daldelia://feed", FeedActivity::class.java)
        val overlay = { activity.findViewById<LoadingErrorOverlay>(R.id.loading_error_overlay) }
        val deadline = System.currentTimeMillis() + 10_000
        while (!texts(overlay()).contains(activity.getString(R.string.something_went_wrong)) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(0, activity.window.decorView.findRecycler()?.adapter?.itemCount ?: 0)
        assertEquals(View.VISIBLE, overlay().visibility)
        assertTrue(texts(overlay()).contains(activity.getString(R.string.something_went_wrong)))
    }

    private fun View.findRecyclers(): List<RecyclerView> = when (this) {
        is RecyclerView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).findRecyclers() }
        else -> emptyList()
    }

    private fun View.findRecycler(): RecyclerView? = when (this) {
        is RecyclerView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findRecycler() }
        else -> null
    }
}
