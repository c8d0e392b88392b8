/*
 * Opens widgetized pages the way a tapped link does, end to end. The shortlink router gets a VIEW
 * intent. Its started activities are searched for the widgetized activity's intent, and that
 * intent starts the page. A MockWebServer dispatcher answers page paths with page JSON and every
 * other path with an empty object. The base URL system property points the app at the server and
 * is cleared in finally. Taps come from a test helper or from raw MotionEvents. views() and
 * onWindow() match only text that is actually drawn inside the window.
 */
package com.calvizo.commonWidgetizedUiKit.ui.view

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.routers.ShortlinkRouter
import com.daldelia.quickdelivery.ui.screens.searchListing.views.SearchListingActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** A widgetized page opened by a link, listing the snippets of its answer, whose icons and rows a finger taps. */
@RunWith(RobolectricTestRunner::class)
class WidgetizedPageJobTest {

    @Test
    fun aWidgetizedLinkOpensThePageWithItsSnippetsTitleAndTappableIcons() {
        val server = MockWebServer()
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
        try {
            // Builds a deeplink click_action JSON for a URL.
            val link = { url: String -> "{\"type\":\"deeplink\",\"data\":{\"url\":\"$url\"}}" }
            // The page has a toolbar with a back arrow and a search icon whose action is a search
            // link. It then lists four snippets of known types and one of an unknown type.
            val page = ("{\"response\":{\"toolbar_config\":{\"title\":{\"text\":\"Past orders\"},\"left_icon\":{\"icon_type\":\"BACK_ARROW\"}," +
                "\"right_icon\":[{\"icon_type\":\"SEARCH\",\"click_action\":${link("daldelia://search-products?q=milk")}}]}," +
                "\"snippets\":[{\"widget_type\":\"ZTextViewItem\",\"data\":{\"textViewItemData\":{\"title\":{\"text\":\"Order 1041\"}}}}," +
                "{\"widget_type\":\"ZTextViewItem\",\"data\":{\"textViewItemData\":{\"title\":{\"text\":\"Order 1042\"}}}}," +
                "{\"widget_type\":\"ImageTextViewRendererType13\",\"data\":{\"title\":{\"text\":\"Fresh fruit\"},\"subtitle1\":{\"text\":\"2 items\"},\"click_action\":${link("daldelia://track-order?order_id=1041")}}}," +
                "{\"widget_type\":\"ZV2ImageTextSnippetType30\",\"data\":{\"title\":{\"text\":\"Refund issued\"},\"subtitle1\":{\"text\":\"To your wallet\"},\"click_action\":${link("daldelia://order_history")}}}," +
                "{\"widget_type\":\"NoSuchWidget\",\"data\":{}}]}}")
            // Answers by path instead of from a queue, so any number of requests, in any order,
            // gets a reply.
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) =
                    MockResponse().setBody(if (request.path!!.startsWith("/v1/layout/")) page else "{}")
            }
            // The router receives the widgetized link as a VIEW intent, as a tapped link would
            // deliver it.
            val router = Robolectric.buildActivity(ShortlinkRouter::class.java,
                Intent(Intent.ACTION_VIEW, Uri.parse("daldelia://widgetized/orders?tab=past"))).setup().get()
            // Pops the router's started intents until one targets the widgetized activity. If none
            // does, the sequence ends at null and first throws.
            val intent = generateSequence { shadowOf(router).nextStartedActivity }
                .first { it.component?.className == CommonWidgetizedActivity::class.java.name }
            val activity = Robolectric.buildActivity(CommonWidgetizedActivity::class.java, intent).setup().get()
            val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
            // Waits until at least four rows are bound.
            com.application.zomato.testutil.awaitMain { (list.adapter?.itemCount ?: 0) >= 4 }
            // Skips requests that are not layout requests. Each takeRequest waits up to 10
            // seconds, and !! fails the test if nothing comes.
            var request = server.takeRequest(10, TimeUnit.SECONDS)!!
            while (!request.path!!.startsWith("/v1/layout")) request = server.takeRequest(10, TimeUnit.SECONDS)!!
            assertEquals("/v1/layout/orders?tab=past", request.path)
            // The snippet of an unknown widget gives no row.
            assertEquals(4, list.adapter!!.itemCount)
            // single fails unless exactly one drawn TextView has this text. A missing label fails,
            // and so does a duplicate one.
            val shown = { text: String -> views(list).filterIsInstance<TextView>().single { it.text.toString() == text && onWindow(it) } }
            listOf("Order 1041", "Order 1042", "Fresh fruit", "2 items", "Refund issued", "To your wallet").forEach { shown(it) }
            val toolbar = activity.binding.includeToolbarSearch
            assertEquals("Past orders", toolbar.tvToolbarTitle.text.toString())
            // A finger on the toolbar's search icon runs its action: the product search opens.
            com.application.zomato.testutil.tap(activity, toolbar.ivToolbarRight)
            val search = shadowOf(activity).nextStartedActivity
            // Checks the opened screen's class and the query carried in its model extra together.
            assertEquals(SearchListingActivity::class.java.name to "milk", search.component?.className to
                (search.getSerializableExtra("model") as SearchListingActivity.SearchListingModel).query)
            // A finger on a row runs its link, which the app's router takes.
            com.application.zomato.testutil.tap(activity, shown("Fresh fruit"))
            // Each tap starts one activity, and nextStartedActivity returns them in order. The
            // router is expected to receive the row's link as data.
            assertEquals("daldelia://track-order?order_id=1041", shadowOf(activity).nextStartedActivity.dataString)
            com.application.zomato.testutil.tap(activity, shown("Refund issued"))
            assertEquals("daldelia://order_history", shadowOf(activity).nextStartedActivity.dataString)
            // The back arrow finishes the page.
            com.application.zomato.testutil.tap(activity, toolbar.ivToolbarBack)
            assertTrue(activity.isFinishing)
        } finally {
            System.clearProperty("app.api.base_url")
            server.shutdown()
        }
    }

    /** The coupons page on a server error: its message and a Retry that a finger taps to load the page's rows. */
    @Test
    fun aFailedCouponsPageShowsItsErrorWhoseRetryLoadsIt() {
        val server = MockWebServer()
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
        try {
            // Counts only coupon page requests, so the count shows how many times the page was
            // loaded.
            val asks = java.util.concurrent.atomic.AtomicInteger()
            val page = "{\"response\":{\"snippets\":[{\"widget_type\":\"ZTextViewItem\",\"data\":{\"textViewItemData\":{\"title\":{\"text\":\"FLAT50\"}}}}," +
                "{\"widget_type\":\"ZTextViewItem\",\"data\":{\"textViewItemData\":{\"title\":{\"text\":\"FREEDEL\"}}}}]}}"
            server.dispatcher = object : Dispatcher() {
                // The first coupon request gets a 500. Later ones get the two-row page. Every
                // other path gets {}.
                override fun dispatch(request: RecordedRequest) = when {
                    !request.path!!.startsWith("/v1/layout/coupons/mine") -> MockResponse().setBody("{}")
                    asks.incrementAndGet() == 1 -> MockResponse().setResponseCode(500)
                    else -> MockResponse().setBody(page)
                }
            }
            val start = Robolectric.buildActivity(ShortlinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("daldelia://widgetized/coupons/mine"))).setup().get()
            val activity = Robolectric.buildActivity(CommonWidgetizedActivity::class.java, generateSequence { shadowOf(start).nextStartedActivity }
                .first { it.component?.className == CommonWidgetizedActivity::class.java.name }).setup().get()
            // Unlike the first test, this searches the whole decor view and returns null instead
            // of throwing, because the error state is not a list row.
            val shown = { text: String -> views(activity.window.decorView).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text && onWindow(it) } }
            val retry = activity.getString(R.string.retry_generic)
            // The Retry label appears only after the failed load is handled.
            com.application.zomato.testutil.awaitMain { shown(retry) != null }
            assertTrue(shown(activity.getString(R.string.something_went_wrong)) != null)
            // Takes the Retry view's centre in window coordinates. For a view at (40, 300) of size
            // 100x40, the centre is (90, 320).
            val at = IntArray(2).also { shown(retry)!!.getLocationInWindow(it) }
            val (x, y) = at[0] + shown(retry)!!.width / 2f to at[1] + shown(retry)!!.height / 2f
            // A DOWN and an UP 50 ms apart at the same point make a tap, sent through the
            // activity's normal touch dispatch.
            val t = android.os.SystemClock.uptimeMillis()
            activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
            activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
            com.application.zomato.testutil.awaitMain { shown("FREEDEL") != null }
            // Exactly two page loads: the failed one and the retry.
            assertEquals(2, asks.get())
            assertTrue(shown("FLAT50") != null && shown("FREEDEL") != null)
        } finally {
            System.clearProperty("app.api.base_url")
            server.shutdown()
        }
    }

    /**
     * Lists v and all of its descendants in pre-order: each parent comes before its children.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /** Shown, with room, inside the 320x470 window. */
    private fun onWindow(v: View): Boolean {
        // Only the vertical bounds are checked. A view at y 400 with height 80 ends at 480, past
        // 470, so it does not count.
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        return v.isShown && v.width > 0 && v.height > 0 && at[1] >= 0 && at[1] + v.height <= 470
    }
}
