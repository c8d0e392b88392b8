/*
 * Turns a widget model into tracking metadata with widget and entry-source parameters but no event
 * names, for widgets without a dedicated analytics event. Both parameter sets come from the same
 * tracking widgetMeta with ad tracking off.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.CrystalSnippetItemsData
import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.library.zomato.ordering.utils.SnippetTrackingHelper

class DefaultWidgetTrackingTransformer :
    TrackingTransformer<WidgetModel<out CrystalSnippetItemsData>> {

    override fun transform(model: WidgetModel<out CrystalSnippetItemsData>): WidgetTrackingMeta {
        // A model with no tracking passes null to both helper calls. The impression and click maps
        // are new empty maps on each call, not shared ones.
        return WidgetTrackingMeta(
            trackingData = BaseTrackingData(
                widgetMeta = SnippetTrackingHelper.widgetParams(
                    widgetMeta = model.tracking?.widgetMeta,
                    isAdTracking = false
                ),
                impressionMeta = hashMapOf(),
                clickMeta = hashMapOf(),
                entrySourceMeta = SnippetTrackingHelper.entrySourceParams(
                    widgetMeta = model.tracking?.widgetMeta,
                    isAdTracking = false
                )
            )
        )
    }
}
