/*
 * Builds tracking for a BType148Data product card widget: a nested BaseTrackingData for each item
 * that has a product, then a widget-level BaseTrackingData from model.tracking, returned together
 * in one WidgetTrackingMeta.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.calvizo.calvizoCommonsKit.models.WidgetMeta
import com.calvizo.calvizoCommonsKit.ui.interaction.snippetInteractionEnums.ProductCardInteractionEnum
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent.*
import com.daldelia.quickdelivery.base.tracking.ProductTrackingHelper
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.BType148Data
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.library.zomato.ordering.utils.SnippetTrackingHelper
import com.library.zomato.ordering.utils.nullIfEmptyList

class AspiringProductCardsTrackingTransformer : TrackingTransformer<WidgetModel<*>> {

    override fun buildTrackingMeta(model: WidgetModel<*>): WidgetTrackingMeta {

        val nestedTrackingData = ArrayList<BaseTrackingData>()
        (model.data as? BType148Data)?.items?.nullIfEmptyList()?.forEachIndexed { index, item ->
            val maxPosition = index + 1
            // Items with no product are skipped but still use up their index, so with a null
            // product at index 1 the next product gets maxPosition 3.
            item.product?.let { product ->
                val widgetMaxPosition =
                    WidgetMeta(product.productId.toString(), product.name, title = product.brand, maxPosition = maxPosition)
                // Per-action event names are keyed by the interaction enum's name string, so
                // renaming an enum constant changes the key.
                val actions = HashMap<String, Map<String, Any?>>().apply {
                    put(ProductCardInteractionEnum.ADD_TO_CART.name, hashMapOf("event_name" to ProductAdded.event))
                    put(ProductCardInteractionEnum.REMOVE_FROM_CART.name, hashMapOf("event_name" to ProductRemoved.event))
                    put(ProductCardInteractionEnum.NOTIFY_ME.name, hashMapOf("event_name" to NotifyMeClicked.event))
                }
                // The arguments are positional here, unlike the widget-level call below, so the
                // slot each map fills depends on BaseTrackingData's parameter order; both helpers
                // get true here, where the widget-level call passes false.
                nestedTrackingData.add(
                    BaseTrackingData(
                        SnippetTrackingHelper.widgetParams(widgetMaxPosition, true),
                        hashMapOf(
                            "event_name" to ProductShown.event,
                            "mrp" to product.mrp,
                            "price" to product.price
                        ),
                        ProductTrackingHelper.productParams(product, 1),
                        SnippetTrackingHelper.entrySourceParams(widgetMaxPosition, true),
                        actions = actions
                    )
                )
            }
        }
        val data = BaseTrackingData(
            eventParams = SnippetTrackingHelper.widgetParams(
                model.tracking?.widgetMeta,
                false
            ),
            impressionMeta = hashMapOf("event_name" to AspiringProductCardsShown.event),
            clickMeta = hashMapOf("event_name" to AspiringProductCardsClicked.event),
            commonPayload = SnippetTrackingHelper.entrySourceParams(model.tracking?.widgetMeta, false)
        )
        return WidgetTrackingMeta(data, nestedTrackingData)
    }
}
