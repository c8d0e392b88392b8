/*
 * Builds tracking metadata for the FE safety widget. SnippetTrackingHelper turns the model's
 * tracking widgetMeta into widget and entry-source parameters with ad tracking off, while the
 * impression and click maps each carry one event name. transform keeps no state, so each call
 * builds a new result.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.CrystalSnippetItemsData
import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.library.zomato.ordering.utils.SnippetTrackingHelper

class FESafetyTrackingTransformer : TrackingTransformer<WidgetModel<out CrystalSnippetItemsData>> {

    override fun transform(model: WidgetModel<out CrystalSnippetItemsData>): WidgetTrackingMeta {
        // Each event map holds only an "event_name" key. It is set from FESafetyWidgetShown for
        // impressions and from FESafetyWidgetClicked for clicks.
        return WidgetTrackingMeta(
            trackingData = BaseTrackingData(
                widgetMeta = SnippetTrackingHelper.widgetParams(
                    widgetMeta = model.tracking?.widgetMeta,
                    isAdTracking = false
                ),
                impressionMeta = hashMapOf(
                    "event_name" to AnalyticsEvent.FESafetyWidgetShown.event
                ),
                clickMeta = hashMapOf(
                    "event_name" to AnalyticsEvent.FESafetyWidgetClicked.event
                ),
                entrySourceMeta = SnippetTrackingHelper.entrySourceParams(
                    widgetMeta = model.tracking?.widgetMeta,
                    isAdTracking = false
                )
            )
        )
    }
}
