package com.daldelia.quickdelivery.ui.widgets.common.models

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.product.BCtaData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig

/**
 * What a product card takes from the widget around it: its span in the grid or rail, the sibling
 * widgets (the product's variants) and the call-to-action the widget shows instead of the
 * add-to-cart stepper.
 */
data class CardWidgetArgs(
    val spanConfig: SpanLayoutConfig? = null,
    val widgets: List<WidgetModel<BaseWidgetData>>? = null,
    val cta: BCtaData? = null
)

/** The card arguments, under the name the rail transformers use. */
typealias CardConfig = CardWidgetArgs
