/*
 * Produces tracking metadata for the FE sanitization widget. It pairs widget and entry-source
 * parameters, both built by the helper from the model's tracking widgetMeta without ad tracking,
 * with a fixed impression event and a fixed click event. Nothing is cached between calls.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.CrystalSnippetItemsData
import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.library.zomato.ordering.utils.SnippetTrackingHelper

class FESanitizationTrackingTransformer : TrackingTransformer<WidgetModel<out CrystalSnippetItemsData>> {

    override fun transform(model: WidgetModel<out CrystalSnippetItemsData>): WidgetTrackingMeta {
        // The two event maps differ only in the AnalyticsEvent entry they use,
        // FESanitizationWidgetShown or FESanitizationWidgetClicked, under the same "event_name"
        // key. A null tracking on the model still yields these maps.
        return WidgetTrackingMeta(
            trackingData = BaseTrackingData(
                widgetMeta = SnippetTrackingHelper.widgetParams(
                    widgetMeta = model.tracking?.widgetMeta,
                    isAdTracking = false
                ),
                impressionMeta = hashMapOf(
                    "event_name" to AnalyticsEvent.FESanitizationWidgetShown.event
                ),
                clickMeta = hashMapOf(
                    "event_name" to AnalyticsEvent.FESanitizationWidgetClicked.event
                ),
                entrySourceMeta = SnippetTrackingHelper.entrySourceParams(
                    widgetMeta = model.tracking?.widgetMeta,
                    isAdTracking = false
                )
            )
        )
    }
}
