package com.daldelia.quickdelivery.ui

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.SnippetTrackingMeta
import com.daldelia.quickdelivery.ui.transformers.BType230Transformer
import com.daldelia.quickdelivery.ui.transformers.CartPromoStripTransformer
import com.daldelia.quickdelivery.ui.transformers.CartShipmentTransformer
import com.daldelia.quickdelivery.ui.transformers.ProductCardTransformer
import com.daldelia.quickdelivery.ui.transformers.PromoCardTransformer
import com.daldelia.quickdelivery.ui.transformers.PromoInputTransformer
import com.daldelia.quickdelivery.ui.transformers.TotalSavingsTransformer
import com.daldelia.quickdelivery.ui.transformers.Type123CartItemTransformer
import com.daldelia.quickdelivery.ui.transformers.Type221WidgetTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.commons.network.GsonFactory
import com.zomato.ui.atomiclib.uitracking.TrackingData

/**
 * Turns the widgets of a server-driven page into the items that show them, each widget through
 * the [WidgetTransformer] of its widget type.
 */
object TrackingUtils {

    /** The transformer of each widget type; a type with none is not shown. */
    private val transformers: Map<Int, WidgetTransformer> by lazy {
        mapOf(
            TYPE_PRODUCT_CARD to ProductCardTransformer(),
            TYPE_CART_SHIPMENT to CartShipmentTransformer(),
            TYPE_CART_PROMO_STRIP to CartPromoStripTransformer(),
            TYPE_PROMO_CARD to PromoCardTransformer(),
            TYPE_PROMO_INPUT to PromoInputTransformer(),
            TYPE_CART_ITEM to Type123CartItemTransformer(),
            TYPE_TOTAL_SAVINGS to TotalSavingsTransformer(),
            TYPE_TABBED_PRODUCTS to Type221WidgetTransformer(),
            TYPE_IMAGE_TEXT to BType230Transformer(),
        )
    }

    /**
     * The items of [widgets] in page order. A widget whose type has no transformer (or no type)
     * is left out.
     */
    @JvmStatic
    fun convertWidgets(widgets: List<WidgetModel<*>>): ArrayList<Any> {
        val items = ArrayList<Any>()
        for (widget in widgets) {
            val transformer = widget.type?.let { transformers[it] } ?: continue
            // Each widget's data is a BaseWidgetData (the page's widgets are read as such).
            @Suppress("UNCHECKED_CAST")
            items.addAll(transformer.toSnippets(widget as WidgetModel<BaseWidgetData>))
        }
        return items
    }

    /** The items of the page objects [widgets]; objects that are not widgets are left out. */
    @JvmStatic
    fun transformWidgets(widgets: List<Any?>): ArrayList<Any> =
        convertWidgets(widgets.filterIsInstance<WidgetModel<*>>())

    /**
     * The tracking data that carries [meta] to a snippet: one entry whose "calvizo_tracking"
     * payload is [meta] as JSON, which the snippet's events read back (as
     * SnippetTrackingHelper.buildTrackingMeta does).
     */
    @JvmStatic
    fun createTrackingDataList(meta: SnippetTrackingMeta): ArrayList<TrackingData> = arrayListOf(
        TrackingData(
            eventNames = TrackingData.EventNames(
                customTrackingPayload = mapOf("calvizo_tracking" to GsonFactory.toJson(meta, "QuickDelivery"))
            )
        )
    )

    private const val TYPE_PRODUCT_CARD = 102
    private const val TYPE_CART_SHIPMENT = 114
    private const val TYPE_CART_PROMO_STRIP = 116
    private const val TYPE_PROMO_CARD = 117
    private const val TYPE_PROMO_INPUT = 118
    private const val TYPE_CART_ITEM = 123
    private const val TYPE_TOTAL_SAVINGS = 213
    private const val TYPE_TABBED_PRODUCTS = 221
    private const val TYPE_IMAGE_TEXT = 230
}
