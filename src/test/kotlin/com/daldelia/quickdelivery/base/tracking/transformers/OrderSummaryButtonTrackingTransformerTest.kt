/*
 * Checks that the order summary button's tracking transformer turns one widget's tracking meta
 * into event names, widget params, entry-source params and per-action click sources. One
 * WidgetMeta with every field set is wrapped in a WidgetModel and transformed once. Each map of
 * the result is then compared whole, so any added, dropped or renamed key fails the test.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.CrystalSnippetItemsData
import com.calvizo.calvizoCommonsKit.models.WidgetMeta
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderSummaryButtonTrackingTransformerTest {

    @Test
    fun buildsEventNamesWidgetAndEntrySourceParamsAndClickSources() {
        // The title "Order" differs from the custom data's widget_title "Custom", so the expected
        // maps show which one wins where: widgetMeta gets "Custom", while entry_source_title keeps
        // "Order".
        val meta = WidgetMeta(
            id = "w-1", name = "summary", title = "Order", position = 3, variationId = "v",
            revisionId = "r", impressionInterval = 500L, customData = hashMapOf("widget_title" to "Custom", "extra" to 7)
        )
        val model = WidgetModel<CrystalSnippetItemsData>(type = 1, tracking = WidgetModel.WidgetTracking(meta))

        // The !! makes a null trackingData fail with an exception rather than an assertion.
        val data = OrderSummaryButtonTrackingTransformer().transform(model).trackingData!!

        assertEquals(mapOf("event_name" to "Order Summary Button Widget Shown"), data.impressionMeta)
        assertEquals(mapOf("event_name" to "Order Summary Button Widget Clicked"), data.clickMeta)
        // The widget's custom data is laid over the widget params.
        assertEquals(
            mapOf(
                "widget_id" to "w-1", "widget_name" to "summary", "widget_title" to "Custom", "widget_position" to 3,
                "widget_variation_id" to "v", "widget_revision_id" to "r", "minimum_time_between_impressions" to 500L,
                "extra" to 7
            ),
            data.widgetMeta
        )
        // Entry-source params hold six keys only: neither the impression interval nor the custom
        // data is copied here.
        assertEquals(
            mapOf(
                "entry_source_id" to "w-1", "entry_source_name" to "summary", "entry_source_title" to "Order",
                "entry_source_position" to 3, "entry_source_variation_id" to "v", "entry_source_revision_id" to "r"
            ),
            data.entrySourceMeta
        )
        // customData is keyed by action name, with one click_source map per action; the meta's own
        // custom data, such as "extra", does not appear in it.
        assertEquals(
            mapOf(
                "VIEW_ORDER_SUMMARY" to mapOf("click_source" to "view order summary"),
                "CANCEL_ORDER" to mapOf("click_source" to "cancel order")
            ),
            data.customData
        )
    }
}
