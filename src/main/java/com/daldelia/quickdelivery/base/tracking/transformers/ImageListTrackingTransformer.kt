/*
 * Builds tracking for a BType52Data image list: one nested BaseTrackingData per image, appended in
 * item order, plus a widget-level BaseTrackingData from model.tracking.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.calvizo.calvizoCommonsKit.models.WidgetMeta
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent.*
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.BType52Data
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.library.zomato.ordering.utils.SnippetTrackingHelper

class ImageListTrackingTransformer() : TrackingTransformer<WidgetModel<*>> {

    override fun buildTrackingMeta(model: WidgetModel<*>): WidgetTrackingMeta {
        val nestedTrackingData = ArrayList<BaseTrackingData>()
        (model.data as? BType52Data)?.items?.forEachIndexed { index, item ->
            val maxPosition = index + 1
            // Each image gets its own WidgetMeta with a 1-based position, e.g. index 0 gives
            // maxPosition 1, and IMAGE.event as its second argument.
            WidgetMeta(item.id.toString(), IMAGE.event, title = item.title, maxPosition = maxPosition).let { widgetMetaMaxPosition ->
                nestedTrackingData.add(
                    BaseTrackingData(
                        eventParams = SnippetTrackingHelper.widgetParams(widgetMetaMaxPosition, true),
                        impressionMeta = hashMapOf("event_name" to ImageShown.event),
                        clickMeta = hashMapOf(
                            "event_name" to ImageClicked.event,
                            "image_url" to item.imageUrl,
                            "deeplink" to item.deeplink
                        ),
                        commonPayload = SnippetTrackingHelper.entrySourceParams(widgetMetaMaxPosition, true)
                    )
                )
            }
        }
        // No impressionMeta or clickMeta is set at widget level, so event names come only from the
        // per-image entries.
        val widgetTrackingData = BaseTrackingData(
            eventParams = SnippetTrackingHelper.widgetParams(model.tracking?.widgetMeta, false),
            commonPayload = SnippetTrackingHelper.entrySourceParams(model.tracking?.widgetMeta, false)
        )
        return WidgetTrackingMeta(widgetTrackingData, nestedTrackingData)
    }
}
