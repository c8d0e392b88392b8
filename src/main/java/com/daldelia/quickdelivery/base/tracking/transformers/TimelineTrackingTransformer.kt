/*
 * Builds timeline widget tracking from model.tracking: one widget-level BaseTrackingData carrying
 * the shown and clicked event names, with no nested entries. The type bound to
 * CrystalSnippetItemsData limits which models it accepts; the data itself is unused.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.CrystalSnippetItemsData
import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent.*
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.library.zomato.ordering.utils.SnippetTrackingHelper

class TimelineTrackingTransformer : TrackingTransformer<WidgetModel<out CrystalSnippetItemsData>> {

    override fun buildTrackingMeta(model: WidgetModel<out CrystalSnippetItemsData>): WidgetTrackingMeta {

        // The same widgetMeta, null if model.tracking is null, goes to both helper calls together
        // with false.
        val widgetTrackingData = BaseTrackingData(
            eventParams = SnippetTrackingHelper.widgetParams(
                model.tracking?.widgetMeta,
                false
            ),
            impressionMeta = hashMapOf("event_name" to TimelineWidgetShown.event),
            clickMeta = hashMapOf("event_name" to TimelineWidgetClicked.event),
            commonPayload = SnippetTrackingHelper.entrySourceParams(model.tracking?.widgetMeta, false)
        )

        return WidgetTrackingMeta(widgetTrackingData)
    }
}
