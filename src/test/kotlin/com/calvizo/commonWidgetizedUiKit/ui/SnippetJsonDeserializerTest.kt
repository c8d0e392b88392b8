package com.calvizo.commonWidgetizedUiKit.ui

import com.calvizo.calvizoCommonsKit.ui.snippets.orderrefund.RefundTimelineData
import com.application.zomato.app.ZomatoApp
import com.calvizo.commonWidgetizedUiKit.base.models.snippet.CwBaseSnippetModel
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SnippetJsonDeserializerTest {

    /** The snippets of a widgetized page, read as the page's Gson reads them. */
    private fun snippets(json: String): List<CwBaseSnippetModel> =
        GsonBuilder().registerTypeAdapter(CwBaseSnippetModel::class.java, SnippetJsonDeserializer()).create()
            .fromJson(json, object : TypeToken<List<CwBaseSnippetModel>>() {}.type)

    @Test
    fun eachSnippetOfAPageIsReadByItsWidgetTypeAndABadOneDoesNotSpoilThePage() {
        // The commons kit's first fragment hands the kit the app's callbacks (its error logger among them).
        (RuntimeEnvironment.getApplication() as ZomatoApp).initCommonsKit()
        val page = snippets(
            "[{\"widget_type\":\"RefundTimelineVR\",\"data\":{\"is_collapsible\":true,\"is_expanded\":false}," +
                "\"tracking\":{\"event_params\":{\"order_id\":\"QD-4\"}}}," +
                "{\"widget_type\":\"NewFancyWidget\",\"data\":{\"x\":1},\"tracking\":{\"event_params\":{\"pos\":\"2\"}}}," +
                "{\"widget_type\":\"RefundTimelineVR\",\"data\":\"not an object\"}," +
                "\"garbage\"]"
        )
        assertEquals(4, page.size)

        val refund = page[0]
        assertEquals("RefundTimelineVR", refund.widgetType)
        val timeline = refund.data as RefundTimelineData
        assertEquals(true to false, timeline.isCollapsible to timeline.isExpanded)
        assertEquals(mapOf("order_id" to "QD-4"), refund.tracking?.eventParams)

        // An unknown widget keeps its type and tracking but has nothing to draw.
        assertEquals("NewFancyWidget", page[1].widgetType)
        assertNull(page[1].data)
        assertEquals(mapOf("pos" to "2"), page[1].tracking?.eventParams)

        // Unreadable snippets come out empty instead of failing the page.
        assertEquals(CwBaseSnippetModel(null, null, null, null), page[2])
        assertEquals(CwBaseSnippetModel(null, null, null, null), page[3])
    }
}
