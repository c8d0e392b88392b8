/*
 * Wraps a widget whose data is read as BType213Data into one TotalSavingsData snippet. Its title,
 * subtitle and value texts share the same blue colour on a fixed grey 100 background. The data is
 * cast separately for each text. When it is null, every text is null but the snippet is still
 * returned.
 */
package com.daldelia.quickdelivery.ui.transformers

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeTotalSavings.TotalSavingsData
import com.daldelia.quickdelivery.ui.WidgetTransformer
import com.daldelia.quickdelivery.ui.widgets.BType213Data
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData

class TotalSavingsTransformer : WidgetTransformer {
    override fun toSnippets(model: WidgetModel<BaseWidgetData>): List<TotalSavingsData> {
        // Always returns a single element. Title and value use text type 34 while the subtitle
        // uses 12, which is their only styling difference.
        return listOf(
            TotalSavingsData(
                title = ZTextData.build(
                    34, data = TextData(
                        (model.data as BType213Data?)?.title
                    ), textColorRes = R.color.sushi_blue_500
                ),
                subtitle = ZTextData.build(
                    12, data = TextData(
                        (model.data as BType213Data?)?.subtitle
                    ), textColorRes = R.color.sushi_blue_500
                ),

                value = ZTextData.build(
                    34, data = TextData(
                        (model.data as BType213Data?)?.value
                    ), textColorRes = R.color.sushi_blue_500
                ),
                bgColor = ColorData(
                    type = "grey",
                    tint = "100",
                )
            )
        )
    }
}
