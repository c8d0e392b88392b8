/*
 * Turns the cart's promo strip widget into a one-row list for the strip's adapter. The widget's
 * data is cast to its type-116 class and each field is copied into the row. The title and subtitle
 * are rebuilt as styled text in fixed grey shades, the left icon is converted to icon data, and
 * the other fields pass through unchanged.
 */
package com.daldelia.quickdelivery.ui.transformers

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartPromoStrip.CartPromoStripData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartPromoStrip.CartPromoStripItemData
import com.daldelia.quickdelivery.ui.WidgetTransformer
import com.daldelia.quickdelivery.ui.widgets.BType116Data
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData

/** The cart's promo strip widget (type 116) as the strip's one row. */
class CartPromoStripTransformer : WidgetTransformer {
    override fun toSnippets(model: WidgetModel<BaseWidgetData>): List<CartPromoStripData> =
        (model.data as BType116Data?).let {
            listOf(
                CartPromoStripData(
                    CartPromoStripItemData(
                        title = ZTextData.build(43, it?.title, textColorRes = R.color.sushi_grey_900),
                        subtitle = ZTextData.build(21, it?.subtitle, textColorRes = R.color.sushi_grey_600),
                        rightTag = it?.rightTag,
                        leftIcon = ZIconData.fromIconData(it?.leftIcon),
                        button = it?.button,
                        state = it?.state,
                        clickAction = it?.clickAction
                    )
                )
            )
        }
}
