/*
 * Produces the widget-level tracking for the cancel-order timer widget: one BaseTrackingData
 * carrying its impression and click event names, built from the model's tracking meta and returned
 * with no nested item data. The model type is bound to CrystalSnippetItemsData, though only
 * model.tracking is read.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.CrystalSnippetItemsData
import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent.*
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.library.zomato.ordering.utils.SnippetTrackingHelper

class CancelOrderTimerTrackingTransformer : TrackingTransformer<WidgetModel<out CrystalSnippetItemsData>> {

    override fun buildTrackingMeta(model: WidgetModel<out CrystalSnippetItemsData>): WidgetTrackingMeta {

        // model.tracking may be null; the null widgetMeta is then passed as is to both helper
        // calls.
        val widgetTrackingData = BaseTrackingData(
            eventParams = SnippetTrackingHelper.widgetParams(
                model.tracking?.widgetMeta,
                false
            ),
            impressionMeta = hashMapOf("event_name" to CancelOrderTimerWidgetShown.event),
            clickMeta = hashMapOf("event_name" to CancelOrderTimerWidgetClicked.event),
            commonPayload = SnippetTrackingHelper.entrySourceParams(model.tracking?.widgetMeta, false)
        )

        return WidgetTrackingMeta(widgetTrackingData)
    }
}
