/*
 * Builds order-history widget tracking metadata from the model's tracking widgetMeta.
 * SnippetTrackingHelper supplies the widget and entry-source parameters with ad tracking off, and
 * the shown and clicked event names are fixed.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.library.zomato.ordering.utils.SnippetTrackingHelper

/**
 * The star projection accepts a WidgetModel of any data type, unlike the
 * CrystalSnippetItemsData-bound transformers. This works because transform reads only
 * model.tracking.
 */
class OrderHistoryTrackingTransformer : TrackingTransformer<WidgetModel<*>> {

    override fun transform(model: WidgetModel<*>): WidgetTrackingMeta {
        // A missing tracking object becomes a null argument to both helper calls.
        return WidgetTrackingMeta(
            trackingData = BaseTrackingData(
                widgetMeta = SnippetTrackingHelper.widgetParams(
                    widgetMeta = model.tracking?.widgetMeta,
                    isAdTracking = false
                ),
                impressionMeta = hashMapOf(
                    "event_name" to AnalyticsEvent.OrderHistoryWidgetShown.event
                ),
                clickMeta = hashMapOf(
                    "event_name" to AnalyticsEvent.OrderHistoryWidgetClicked.event
                ),
                entrySourceMeta = SnippetTrackingHelper.entrySourceParams(
                    widgetMeta = model.tracking?.widgetMeta,
                    isAdTracking = false
                )
            )
        )
    }
}
