/*
 * Turns any WidgetModel into refund timeline tracking: one widget-level BaseTrackingData with
 * shown and clicked event names from model.tracking, without nested entries, since the widget's
 * data is never read.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent.*
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.library.zomato.ordering.utils.SnippetTrackingHelper

class RefundTimelineTrackingTransformer : TrackingTransformer<WidgetModel<*>> {

    override fun buildTrackingMeta(model: WidgetModel<*>): WidgetTrackingMeta {

        // With a null model.tracking, both helpers receive a null widgetMeta along with false.
        val widgetTrackingData = BaseTrackingData(
            eventParams = SnippetTrackingHelper.widgetParams(
                model.tracking?.widgetMeta,
                false
            ),
            impressionMeta = hashMapOf("event_name" to RefundTimelineWidgetShown.event),
            clickMeta = hashMapOf("event_name" to RefundTimelineWidgetClicked.event),
            commonPayload = SnippetTrackingHelper.entrySourceParams(model.tracking?.widgetMeta, false)
        )

        // The returned meta holds only this widget-level entry.
        return WidgetTrackingMeta(widgetTrackingData)
    }
}
