/*
 * Turns the promotions page's coupon card widget into a single PromoCardData row, copying the
 * voucher, button, view-more text and details-sheet card from its type-117 data.
 */
package com.daldelia.quickdelivery.ui.transformers

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.ui.snippets.typePromoCard.PromoCardData
import com.daldelia.quickdelivery.ui.WidgetTransformer
import com.daldelia.quickdelivery.ui.widgets.BType117Data
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

/** The promotions page's coupon card widget (type 117) as the card's one row. */
class PromoCardTransformer : WidgetTransformer {
    override fun toSnippets(model: WidgetModel<BaseWidgetData>): List<PromoCardData> =
        (model.data as BType117Data?).let {
            // Null data still gives one card, with all four fields null.
            listOf(PromoCardData(it?.voucher, it?.button, it?.viewMore, it?.bottomSheetData))
        }
}
