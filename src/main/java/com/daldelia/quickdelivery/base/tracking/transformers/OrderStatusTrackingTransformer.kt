/*
 * Maps a widget model to order status tracking: one widget-level BaseTrackingData with shown and
 * clicked event names, built only from model.tracking, with no nested entries.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent.*
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.library.zomato.ordering.utils.SnippetTrackingHelper

class OrderStatusTrackingTransformer : TrackingTransformer<WidgetModel<*>> {

    override fun buildTrackingMeta(model: WidgetModel<*>): WidgetTrackingMeta {

        // A null model.tracking yields a null widgetMeta, passed unchanged to both helper calls
        // with false.
        val widgetTrackingData = BaseTrackingData(
            eventParams = SnippetTrackingHelper.widgetParams(
                model.tracking?.widgetMeta,
                false
            ),
            impressionMeta = hashMapOf("event_name" to OrderStatusShown.event),
            clickMeta = hashMapOf("event_name" to OrderStatusClicked.event),
            commonPayload = SnippetTrackingHelper.entrySourceParams(model.tracking?.widgetMeta, false)
        )

        // Built anew on each call; no state is kept between calls.
        return WidgetTrackingMeta(widgetTrackingData)
    }
}
