/*
 * Builds the tracking meta for the cart gifting widget from model.tracking alone: one widget-level
 * BaseTrackingData with its shown and clicked event names and no nested entries. It accepts any
 * WidgetModel, since data is never read.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent.*
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.library.zomato.ordering.utils.SnippetTrackingHelper

class CartGiftingTrackingTransformer : TrackingTransformer<WidgetModel<*>> {

    override fun buildTrackingMeta(model: WidgetModel<*>): WidgetTrackingMeta {

        // Both helper calls pass false and the same widgetMeta, which is null when model.tracking
        // is null.
        val widgetTrackingData = BaseTrackingData(
            eventParams = SnippetTrackingHelper.widgetParams(
                model.tracking?.widgetMeta,
                false
            ),
            impressionMeta = hashMapOf("event_name" to CartGiftingWidgetShown.event),
            clickMeta = hashMapOf("event_name" to CartGiftingWidgetClicked.event),
            commonPayload = SnippetTrackingHelper.entrySourceParams(model.tracking?.widgetMeta, false)
        )

        return WidgetTrackingMeta(widgetTrackingData)
    }
}
