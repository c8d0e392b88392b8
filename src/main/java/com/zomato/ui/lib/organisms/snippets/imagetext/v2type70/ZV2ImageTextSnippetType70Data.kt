package com.zomato.ui.lib.organisms.snippets.imagetext.v2type70

import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The render form of a [V2ImageTextSnippetType70Data]: the same card with its texts already
 * styled ([title], [subTitle], ...) so binding does not rebuild them. Build it with [from].
 */
class ZV2ImageTextSnippetType70Data(
    val data: V2ImageTextSnippetType70Data,
    val title: ZTextData?,
    val subTitle: ZTextData?,
    val subTitle2: ZTextData?,
    val subTitle3: ZTextData?,
    val subTitle4: ZTextData?,
    val subTitle5: ZTextData?,
) : BaseSnippetData(), UniversalRvData {

    companion object {
        private const val TITLE_TYPE = 24
        private const val SUBTITLE_TYPE = 12
        private const val PRICE_TYPE = 23

        /** Styles the texts of [data] and keeps its tracking data. */
        @JvmStatic
        fun from(data: V2ImageTextSnippetType70Data): ZV2ImageTextSnippetType70Data =
            ZV2ImageTextSnippetType70Data(
                data = data,
                title = ZTextData.create(type = TITLE_TYPE, textData = data.titleData),
                subTitle = ZTextData.create(type = SUBTITLE_TYPE, textData = data.subtitleData),
                subTitle2 = ZTextData.create(type = PRICE_TYPE, textData = data.subtitle2Data),
                subTitle3 = ZTextData.create(type = PRICE_TYPE, textData = data.subtitle3Data),
                subTitle4 = ZTextData.create(type = PRICE_TYPE, textData = data.subtitle4Data),
                subTitle5 = ZTextData.create(type = PRICE_TYPE, textData = data.subtitle5Data),
            ).also { it.extractAndSaveBaseTrackingData(data) }
    }
}
