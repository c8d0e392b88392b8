package com.daldelia.quickdelivery.ui.widgets.productCardHelpers

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.base.BaseProductCardData
import com.calvizo.calvizoCommonsKit.models.product.Product
import com.daldelia.quickdelivery.ui.WidgetTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.CardConfig
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A widget transformer whose widgets show product cards. A transformer overrides either
 * [toSnippets] or [buildWidgets]; each answers with the other's items by default.
 */
interface ProductCardHelper : WidgetTransformer {

    override fun toSnippets(model: WidgetModel<BaseWidgetData>): List<Any> = buildWidgets(model)

    /** The list items of [model]: those of [toSnippets] that are list items. */
    fun buildWidgets(model: WidgetModel<BaseWidgetData>): List<UniversalRvData> =
        toSnippets(model).filterIsInstance<UniversalRvData>()

    /** The widget of [list] that shows the product [productId]; none by default. */
    fun findWidgetByProductId(
        productId: Int?,
        list: List<WidgetModel<BaseWidgetData>>?
    ): WidgetModel<BaseWidgetData>? = null

    /**
     * The card of [parentProduct] (its default variant) with the span of [cardConfig]; null by
     * default, for transformers that build their cards another way.
     */
    fun createProductCard(
        parentProduct: Product,
        cardConfig: CardConfig?,
        snippetInteractionTrackData: LinkedHashMap<String, Any>?
    ): BaseProductCardData? = null

    /** A widget of [widgetType] made from [data]; null by default. */
    fun createWidgetModel(widgetType: Int?, data: List<*>?): WidgetModel<BaseWidgetData>? = null
}
