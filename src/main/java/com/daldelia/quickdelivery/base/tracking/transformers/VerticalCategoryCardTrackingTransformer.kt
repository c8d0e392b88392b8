/*
 * Produces vertical category card tracking for any WidgetModel: one widget-level BaseTrackingData
 * with shown and clicked event names from model.tracking and no nested per-item entries.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent.*
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.library.zomato.ordering.utils.SnippetTrackingHelper

class VerticalCategoryCardTrackingTransformer : TrackingTransformer<WidgetModel<*>> {

    override fun buildTrackingMeta(model: WidgetModel<*>): WidgetTrackingMeta {

        // Both helpers get the widget's own widgetMeta with false; a missing model.tracking passes
        // null through.
        val widgetTrackingData = BaseTrackingData(
            eventParams = SnippetTrackingHelper.widgetParams(
                model.tracking?.widgetMeta,
                false
            ),
            impressionMeta = hashMapOf("event_name" to VerticalCategoryCardShown.event),
            clickMeta = hashMapOf("event_name" to VerticalCategoryCardClicked.event),
            commonPayload = SnippetTrackingHelper.entrySourceParams(model.tracking?.widgetMeta, false)
        )

        // Each call returns a fresh meta; nothing is cached.
        return WidgetTrackingMeta(widgetTrackingData)
    }
}
