/*
 * Maps a header-states widget model to tracking metadata. Widget and entry-source parameters come
 * from its tracking widgetMeta, passed to SnippetTrackingHelper with ad tracking off, and the
 * impression and click maps name the header-states shown and clicked events.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.CrystalSnippetItemsData
import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.library.zomato.ordering.utils.SnippetTrackingHelper

/**
 * The out projection lets one instance handle a WidgetModel of any CrystalSnippetItemsData
 * subtype. Only the tracking field is read.
 */
class HeaderStatesTrackingTransformer :
    TrackingTransformer<WidgetModel<out CrystalSnippetItemsData>> {
    override fun transform(model: WidgetModel<out CrystalSnippetItemsData>): WidgetTrackingMeta {
        // Fresh maps are built on every call, so changes a caller makes to one result do not reach
        // later ones.
        return WidgetTrackingMeta(
            trackingData = BaseTrackingData(
                widgetMeta = SnippetTrackingHelper.widgetParams(
                    widgetMeta = model.tracking?.widgetMeta,
                    isAdTracking = false
                ),
                impressionMeta = hashMapOf(
                    "event_name" to AnalyticsEvent.HeaderStatesWidgetShown.event
                ),
                clickMeta = hashMapOf(
                    "event_name" to AnalyticsEvent.HeaderStatesWidgetClicked.event
                ),
                entrySourceMeta = SnippetTrackingHelper.entrySourceParams(
                    widgetMeta = model.tracking?.widgetMeta,
                    isAdTracking = false
                )
            )
        )
    }
}
