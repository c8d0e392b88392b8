/*
 * Builds tracking for the out-of-stock widget, where clicks are reported per action instead of
 * through one click event. Both actions share the same event name and are told apart by an
 * event_source_identifier read from string resources each time the meta is built.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.calvizo.calvizoCommonsKit.ui.interaction.snippetInteractionEnums.ImageWithTextInteractionEnum
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent.*
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.library.zomato.ordering.utils.SnippetTrackingHelper
import com.zomato.commons.helpers.ResourceHelper

class OutOfStockTrackingTransformer : TrackingTransformer<WidgetModel<*>> {

    override fun buildTrackingMeta(model: WidgetModel<*>): WidgetTrackingMeta {
        // Keyed by the interaction enum's name string; renaming CLOSE_BUTTON or VIEW_SIMILAR
        // changes the keys.
        val widgetLevelActions = HashMap<String, Map<String, Any?>>()
        widgetLevelActions[ImageWithTextInteractionEnum.CLOSE_BUTTON.name] =
            hashMapOf("event_name" to OutOfStockWidgetClicked.event, "event_source_identifier" to ResourceHelper.getString(
                R.string.qd_oos_close_event))
        widgetLevelActions[ImageWithTextInteractionEnum.VIEW_SIMILAR.name] =
            hashMapOf("event_name" to OutOfStockWidgetClicked.event, "event_source_identifier" to ResourceHelper.getString(
                R.string.qd_oos_view_similar_event))
        // Only the impression has a widget-wide event name; the widgetMeta passed to both helpers
        // is null when model.tracking is null.
        val widgetTrackingData = BaseTrackingData(
            eventParams = SnippetTrackingHelper.widgetParams(model.tracking?.widgetMeta, false),
            impressionMeta = hashMapOf("event_name" to OutOfStockWidget.event),
            clickMeta = null,
            commonPayload = SnippetTrackingHelper.entrySourceParams(model.tracking?.widgetMeta, false),
            actions = widgetLevelActions
        )

        return WidgetTrackingMeta(widgetTrackingData)
    }
}
