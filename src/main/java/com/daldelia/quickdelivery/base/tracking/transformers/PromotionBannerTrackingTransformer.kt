/*
 * Creates the promotion banner's tracking meta: a single widget-level BaseTrackingData with its
 * shown and clicked event names, taken from model.tracking, and no nested item entries. The model
 * is bound to CrystalSnippetItemsData, but its data is not read.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.CrystalSnippetItemsData
import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent.*
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.library.zomato.ordering.utils.SnippetTrackingHelper

class PromotionBannerTrackingTransformer : TrackingTransformer<WidgetModel<out CrystalSnippetItemsData>> {

    override fun buildTrackingMeta(model: WidgetModel<out CrystalSnippetItemsData>): WidgetTrackingMeta {

        // widgetParams and entrySourceParams both get the same widgetMeta and false; it is null
        // when model.tracking is null.
        val widgetTrackingData = BaseTrackingData(
            eventParams = SnippetTrackingHelper.widgetParams(
                model.tracking?.widgetMeta,
                false
            ),
            impressionMeta = hashMapOf("event_name" to PromotionBannerShown.event),
            clickMeta = hashMapOf("event_name" to PromotionBannerClicked.event),
            commonPayload = SnippetTrackingHelper.entrySourceParams(model.tracking?.widgetMeta, false)
        )

        return WidgetTrackingMeta(widgetTrackingData)
    }
}
