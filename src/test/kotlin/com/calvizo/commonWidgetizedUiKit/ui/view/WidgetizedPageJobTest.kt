package com.calvizo.commonWidgetizedUiKit.ui.view

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.activities.Splash
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.CalvizoDeeplinkActionData
import com.daldelia.quickdelivery.base.action.ActionManager
import com.zomato.ui.atomiclib.data.action.ActionItemData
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

/** A widgetized page opened by a deeplink action the server sends, listing the snippets of its answer. */
@RunWith(RobolectricTestRunner::class)
class WidgetizedPageJobTest {

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aWidgetizedLinkActionOpensThePageWithItsSnippetsAndTitle() {
        val server = MockWebServer()
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
        try {
            val page = ("{\"response\":{\"toolbar_config\":{\"title\":{\"text\":\"Past orders\"}}," +
                "\"snippets\":[{\"widget_type\":\"ZTextViewItem\",\"data\":{\"textViewItemData\":{\"title\":{\"text\":\"Order 1041\"}}}}," +
                "{\"widget_type\":\"ZTextViewItem\",\"data\":{\"textViewItemData\":{\"title\":{\"text\":\"Order 1042\"}}}}," +
                "{\"widget_type\":\"ImageTextViewRendererType13\",\"data\":{\"title\":{\"text\":\"Fresh fruit\"},\"subtitle1\":{\"text\":\"2 items\"}}}," +
                "{\"widget_type\":\"ZV2ImageTextSnippetType30\",\"data\":{\"title\":{\"text\":\"Refund issued\"},\"subtitle1\":{\"text\":\"To your wallet\"}}}," +
                "{\"widget_type\":\"NoSuchWidget\",\"data\":{}}]}}")
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) =
                    MockResponse().setBody(if (request.path!!.startsWith("/v1/layout/")) page else "{}")
            }
            val start = Robolectric.buildActivity(Splash::class.java).setup().get()
            ActionManager.performAction(start, ActionItemData(actionType = "deeplink",
                actionData = CalvizoDeeplinkActionData("daldelia://widgetized/orders?tab=past")))
            val intent = generateSequence { shadowOf(start).nextStartedActivity }
                .first { it.component?.className == CommonWidgetizedActivity::class.java.name }
            val activity: Activity = Robolectric.buildActivity(CommonWidgetizedActivity::class.java, intent).setup().get()
            val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
            val deadline = System.currentTimeMillis() + 10_000
            while ((list.adapter?.itemCount ?: 0) < 4 && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            var request = server.takeRequest(10, TimeUnit.SECONDS)!!
            while (!request.path!!.startsWith("/v1/layout")) request = server.takeRequest(10, TimeUnit.SECONDS)!!
            assertEquals("/v1/layout/orders?tab=past", request.path)
            // The snippet of an unknown widget gives no row.
            assertEquals(4, list.adapter!!.itemCount)
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            assertTrue(texts(list).toString(), texts(list).containsAll(listOf("Order 1041", "Order 1042", "Fresh fruit", "2 items", "Refund issued", "To your wallet")))
            assertEquals("Past orders", (activity as CommonWidgetizedActivity).binding.includeToolbarSearch.tvToolbarTitle.text.toString())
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
            val asks = java.util.concurrent.atomic.AtomicInteger()
            val page = "{\"response\":{\"snippets\":[{\"widget_type\":\"ZTextViewItem\",\"data\":{\"textViewItemData\":{\"title\":{\"text\":\"FLAT50\"}}}}," +
                "{\"widget_type\":\"ZTextViewItem\",\"data\":{\"textViewItemData\":{\"title\":{\"text\":\"FREEDEL\"}}}}]}}"
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = when {
                    !request.path!!.startsWith("/v1/layout/coupons/mine") -> MockResponse().setBody("{}")
                    asks.incrementAndGet() == 1 -> MockResponse().setResponseCode(500)
                    else -> MockResponse().setBody(page)
                }
            }
            val start = Robolectric.buildActivity(Splash::class.java).setup().get()
            ActionManager.performAction(start, ActionItemData(actionType = "deeplink", actionData = CalvizoDeeplinkActionData("daldelia://widgetized/coupons/mine")))
            val activity = Robolectric.buildActivity(CommonWidgetizedActivity::class.java, generateSequence { shadowOf(start).nextStartedActivity }
                .first { it.component?.className == CommonWidgetizedActivity::class.java.name }).setup().get()
            val shown = { text: String -> views(activity.window.decorView).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text && onWindow(it) } }
            val retry = activity.getString(R.string.retry_generic)
            com.application.zomato.testutil.awaitMain { shown(retry) != null }
            assertTrue(shown(activity.getString(R.string.something_went_wrong)) != null)
            val at = IntArray(2).also { shown(retry)!!.getLocationInWindow(it) }
            val (x, y) = at[0] + shown(retry)!!.width / 2f to at[1] + shown(retry)!!.height / 2f
            val t = android.os.SystemClock.uptimeMillis()
            activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
            activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
            com.application.zomato.testutil.awaitMain { shown("FREEDEL") != null }
            assertEquals(2, asks.get())
            assertTrue(shown("FLAT50") != null && shown("FREEDEL") != null)
        } finally {
            System.clearProperty("app.api.base_url")
            server.shutdown()
        }
    }

    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /** Shown, with room, inside the 320x470 window. */
    private fun onWindow(v: View): Boolean {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        return v.isShown && v.width > 0 && v.height > 0 && at[1] >= 0 && at[1] + v.height <= 470
    }
}
