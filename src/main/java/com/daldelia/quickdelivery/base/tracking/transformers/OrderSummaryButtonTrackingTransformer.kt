/*
 * Builds tracking metadata for the order summary button widget. It combines widget and
 * entry-source parameters, built by the helper from the model's tracking widgetMeta without ad
 * tracking, with shown and clicked event names. It also adds customData that gives each of two
 * button interactions its own click_source label.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.CrystalSnippetItemsData
import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.calvizo.calvizoCommonsKit.ui.interaction.snippetInteractionEnums.CrystalSnippetInteractionEnum
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.library.zomato.ordering.utils.SnippetTrackingHelper

class OrderSummaryButtonTrackingTransformer :
    TrackingTransformer<WidgetModel<out CrystalSnippetItemsData>> {
    override fun transform(model: WidgetModel<out CrystalSnippetItemsData>): WidgetTrackingMeta {
        // customData keys are the enum constant names, such as "VIEW_ORDER_SUMMARY" and
        // "CANCEL_ORDER", so renaming either constant changes the key. Each key maps to a
        // one-entry map, for example CANCEL_ORDER to click_source "cancel order".
        return WidgetTrackingMeta(
            trackingData = BaseTrackingData(
                widgetMeta = SnippetTrackingHelper.widgetParams(
                    widgetMeta = model.tracking?.widgetMeta,
                    isAdTracking = false
                ),
                impressionMeta = hashMapOf(
                    "event_name" to AnalyticsEvent.OrderSummaryButtonWidgetShown.event
                ),
                clickMeta = hashMapOf(
                    "event_name" to AnalyticsEvent.OrderSummaryButtonWidgetClicked.event
                ),
                entrySourceMeta = SnippetTrackingHelper.entrySourceParams(
                    widgetMeta = model.tracking?.widgetMeta,
                    isAdTracking = false
                ),
                customData = hashMapOf(
                    CrystalSnippetInteractionEnum.VIEW_ORDER_SUMMARY.name to hashMapOf(
                        "click_source" to "view order summary"
                    ),
                    CrystalSnippetInteractionEnum.CANCEL_ORDER.name to hashMapOf(
                        "click_source" to "cancel order"
                    )
                )
            )
        )
    }
}
