package com.daldelia.quickdelivery.ui.transformers

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.ui.snippets.typePromoInput.PromoInputData
import com.daldelia.quickdelivery.ui.WidgetTransformer
import com.daldelia.quickdelivery.ui.widgets.BType118Data
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

/** The promotions page's promo code input widget (type 118) as the input's one row. */
class PromoInputTransformer : WidgetTransformer {
    override fun toSnippets(model: WidgetModel<BaseWidgetData>): List<PromoInputData> =
        listOf(PromoInputData((model.data as BType118Data?)?.placeHolderText))
}
