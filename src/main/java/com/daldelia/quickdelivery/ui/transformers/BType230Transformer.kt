/*
 * Maps a widget model to a one-element list holding an image-text snippet with an 80 by 80 dp
 * image, a black title and a grey subtitle, each at size 24, and a fixed bottom margin.
 */
package com.daldelia.quickdelivery.ui.transformers

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.daldelia.quickdelivery.ui.WidgetTransformer
import com.daldelia.quickdelivery.ui.widgets.BType230Data
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30

class BType230Transformer : WidgetTransformer {
    /**
     * Always returns exactly one snippet; when data is null, the image URL is empty and the texts
     * and clickAction are null. The nullable cast still throws if data is non-null and of another
     * type.
     */
    override fun toSnippets(model: WidgetModel<BaseWidgetData>): List<Any> =
        listOf(
            (model.data as BType230Data?).let {
                ZV2ImageTextSnippetDataType30(
                    imageData = ImageData(
                        url = it?.imageUrl ?: "",
                        widthDp = 80,
                        heightDp = 80
                    ),
                    titleData = ZTextData.create(
                        24,
                        TextData(it?.title),
                        textColor = R.color.sushi_black
                    ),
                    subtitleData = ZTextData.create(
                        24,
                        TextData(it?.subtitle),
                        textColor = R.color.sushi_grey_600
                    ),
                    layoutConfig = LayoutConfigData(
                        marginSpacingBottom = R.dimen.qd_padding_6
                    ),
                    clickAction = it?.clickAction
                )
            }
        )
}
