/*
 * Drives the widgetized activity under Robolectric. The tests check three things: how a page's
 * toolbar config styles the screen's toolbar, how a page link maps to its layout request path, and
 * that a started activity fetches its page from a MockWebServer and then shows the page's toolbar,
 * overlays and rows. Server tests point the app at the mock server through the app.api.base_url
 * system property and clear it in finally. Each server answers /appstart requests itself, and
 * take() skips them, so only page requests are asserted on. Page loads finish asynchronously, so
 * tests wait on the main looper until the views change.
 */
package com.calvizo.commonWidgetizedUiKit.ui.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.calvizo.commonWidgetizedUiKit.base.models.page.response.CwBasePageResponse
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import com.calvizo.calvizoCommonsKit.base.deeplink.NavigationType
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.StickyOverlay
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.suboverlays.StickyFooterOverlay
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.suboverlays.StickyHeaderOverlay
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.QueueDispatcher
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CommonWidgetizedActivityTest {

    /** The next request other than the app start's report. */
    private fun MockWebServer.take(timeout: Long = 10, unit: TimeUnit = TimeUnit.SECONDS): RecordedRequest? {
        // Returns null if no request arrives within the timeout. Each skipped /appstart request
        // restarts the wait, so the total wait can be longer than one timeout.
        var request = takeRequest(timeout, unit)
        while (request != null && request.path.orEmpty().startsWith("/appstart")) request = takeRequest(timeout, unit)
        return request
    }

    private val app = RuntimeEnvironment.getApplication()

    /** The widgetized screen as the manifest registers it; without a page model it holds no page. */
    private fun open() = Robolectric.buildActivity(CommonWidgetizedActivity::class.java,
        Intent(app, CommonWidgetizedActivity::class.java)).setup().get()

    /** The toolbar part of a widgetized page as the server sends it. */
    private fun toolbarOf(json: String) = Gson().fromJson(json, CwBasePageResponse::class.java).response?.toolbarConfig

    @Test
    fun aPagesToolbarConfigSetsUpTheScreensToolbar() {
        val activity = open()
        // Opened without a model extra, the activity adds no page fragment to the container.
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.container))
        // There are three right icons: one with a type and an action, one with a type only, and
        // one with an action only. The test only checks that the right icon slot becomes visible.
        activity.setToolbarConfig(toolbarOf(
            "{\"response\":{\"toolbar_config\":{\"title\":{\"text\":\"My orders\"},\"elevation\":\"BIG\"," +
                "\"left_icon\":{\"icon_type\":\"BACK_ARROW\"},\"right_icon\":[{\"icon_type\":\"SEARCH\"," +
                "\"click_action\":{\"type\":\"open_search\"}},{\"icon_type\":\"SEARCH\"},{\"click_action\":{\"type\":\"open_help\"}}]}}}"))

        val toolbar = activity.binding.includeToolbarSearch
        assertEquals(View.VISIBLE, toolbar.toolbar.visibility)
        assertEquals("My orders", toolbar.tvToolbarTitle.text.toString())
        // Elevation BIG is expected to equal the elevation_big dimension in pixels. It is compared
        // as a Float because View.elevation is a Float.
        assertEquals(app.resources.getDimensionPixelSize(R.dimen.elevation_big).toFloat(), toolbar.toolbar.elevation)
        assertEquals(View.VISIBLE, toolbar.ivToolbarRight.visibility)

        // The back arrow finishes the activity.
        toolbar.ivToolbarBack.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPageWithoutToolbarKeepsItHiddenButBackableAndLinksAskForTheLayoutEndpoint() {
        val activity = open()
        // A null config hides the toolbar but leaves the back icon visible and does not finish the
        // activity.
        activity.setToolbarConfig(null)
        val toolbar = activity.binding.includeToolbarSearch
        assertEquals(View.GONE, toolbar.toolbar.visibility)
        assertEquals(View.VISIBLE, toolbar.ivToolbarBack.visibility)
        assertEquals(View.GONE, toolbar.ivToolbarRight.visibility)
        assertFalse(activity.isFinishing)

        // A flat toolbar with no icons: shown, at elevation 0.
        activity.setToolbarConfig(toolbarOf("{\"response\":{\"toolbar_config\":{\"title\":{\"text\":\"Help\"}}}}"))
        // Visibility and elevation are compared as one pair. With no elevation in the config, the
        // expected elevation is 0f.
        assertEquals(View.VISIBLE to 0f, toolbar.toolbar.visibility to toolbar.toolbar.elevation)
        assertEquals(View.GONE, toolbar.ivToolbarRight.visibility)

        // The fragment reads its link from the pageUrl argument.
        val page = CommonWidgetizedFragment().apply {
            arguments = Bundle().apply { putString("pageUrl", "daldelia://widgetized/orders?tab=past") }
        }
        // The link's scheme and first segment are replaced by /v1/layout, and the rest of the path
        // and the query are kept. widgetized/orders?tab=past becomes /v1/layout/orders?tab=past.
        assertEquals("/v1/layout/orders?tab=past", page.getPageRequest().pageUrl)
        // A fragment with no arguments yields an empty page URL, not null.
        assertEquals("", CommonWidgetizedFragment().getPageRequest().pageUrl)
    }

    @Test
    fun openedWithAPageItRequestsThePageAndShowsItsToolbarOverStickyOverlays() {
        val server = MockWebServer()
        // Every activity start first reports to /appstart: that request is answered here and skipped by take().
        server.dispatcher = object : QueueDispatcher() {
            // /appstart gets {} without using up the queue. Every other request takes the next
            // enqueued response in order.
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path.orEmpty().startsWith("/appstart")) MockResponse().setBody("{}") else super.dispatch(request)
        }
        server.enqueue(MockResponse().setBody("{\"response\":{\"toolbar_config\":{\"title\":{\"text\":\"Past orders\"}}}}"))
        server.start()
        // Set before the activity is built, so its page request goes to this server.
        System.setProperty("app.api.base_url", server.url("/").toString())
        try {
            val model = CommonWidgetizedActivity.CommonWidgetizedModel("daldelia://widgetized/orders?tab=past", NavigationType.REPLACE)
            val activity = Robolectric.buildActivity(CommonWidgetizedActivity::class.java,
                Intent(app, CommonWidgetizedActivity::class.java).putExtra("model", model)).setup().get()
            // The model extra makes the activity add the page fragment. The !! fails the test if
            // it is missing.
            val page = activity.supportFragmentManager.findFragmentById(R.id.container)!!
            val overlay = page.requireView().findViewById<StickyOverlay>(R.id.sticky_overlay)

            // The page request asks for the link's layout path.
            assertEquals("/v1/layout/orders?tab=past", server.take(10, TimeUnit.SECONDS)?.path)
            val title = activity.binding.includeToolbarSearch.tvToolbarTitle
            // Polls for up to 10 seconds. Each round sleeps 20 ms, then idles the main looper so
            // posted results can update the title.
            val deadline = System.currentTimeMillis() + 10_000
            while (title.text.toString() != "Past orders" && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertEquals("Past orders", title.text.toString())
            // The sticky overlay holds exactly two children, a header overlay followed by a footer
            // overlay.
            assertEquals(listOf(StickyHeaderOverlay::class.java, StickyFooterOverlay::class.java),
                (0 until overlay.childCount).map { overlay.getChildAt(it).javaClass })
        } finally {
            // The property is cleared before the server stops, so later tests do not reach a dead
            // address.
            System.clearProperty("app.api.base_url")
            server.shutdown()
        }
    }

    /**
     * The toolbar config's right_icon is an empty array, and the page's two rows must still be
     * listed.
     */
    @Test
    fun aPageWhoseToolbarHasAnEmptyRightIconListStillShowsItsRows() {
        val server = MockWebServer()
        server.dispatcher = object : QueueDispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path.orEmpty().startsWith("/appstart")) MockResponse().setBody("{}") else super.dispatch(request)
        }
        // Builds the JSON for a ZTextViewItem snippet whose title is text.
        val row = { text: String -> "{\"widget_type\":\"ZTextViewItem\",\"data\":{\"textViewItemData\":{\"title\":{\"text\":\"$text\"}}}}" }
        server.enqueue(MockResponse().setBody("{\"response\":{\"toolbar_config\":{\"title\":{\"text\":\"Offers\"}," +
            "\"right_icon\":[]},\"snippets\":[${row("Offer 1")},${row("Offer 2")}]}}"))
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
        try {
            val model = CommonWidgetizedActivity.CommonWidgetizedModel("daldelia://widgetized/offers", NavigationType.REPLACE)
            val activity = Robolectric.buildActivity(CommonWidgetizedActivity::class.java,
                Intent(app, CommonWidgetizedActivity::class.java).putExtra("model", model)).setup().get()
            assertEquals("/v1/layout/offers", server.take(10, TimeUnit.SECONDS)?.path)
            val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
            // Waits on the main thread until the list holds at least two rows, then asserts
            // exactly two.
            com.application.zomato.testutil.awaitMain { (list.adapter?.itemCount ?: 0) >= 2 }
            assertEquals(2, list.adapter?.itemCount)
            assertEquals("Offers", activity.binding.includeToolbarSearch.tvToolbarTitle.text.toString())
        } finally {
            System.clearProperty("app.api.base_url")
            server.shutdown()
        }
    }
}
