/*
 * Turns snippet responses into list items through SearchItemCurator.curateSnippets, then edits
 * some of those items in place before returning the same list. Text items get restyled and titled
 * from the snippet at the same index. Separators that have a background colour get a new spacing
 * setup. Type-40 image-text snippets are changed only when the first item is a sticky or game
 * snippet.
 */
package com.library.zomato.ordering.referralScratchCard

import com.application.zomato.R
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GameSnippetType1Data
import com.zomato.ui.atomiclib.data.StickySnippetType1Data
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchCardDetailData
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.data.TextSnippetType1Data

import java.util.ArrayList

class ReferralScratchCardCurator : EditionKycOptionsObserver {

    override fun curate(
        snippets: List<SnippetResponseData>?
    ): ArrayList<UniversalRvData> {
        val rvList = SearchItemCurator.curateSnippets(snippets)
        // Only the first curated item sets this flag, and the flag then controls how every type-40
        // snippet later in the list is handled.
        val isRetentionTray = ListUtils.getOrNull(0, rvList) is StickySnippetType1Data ||
            ListUtils.getOrNull(0, rvList) is GameSnippetType1Data

        rvList.forEachIndexed { index, data ->
            when (data) {
                is ZTextViewItemRendererData -> {
                    val gravity = data.textViewItemData?.layoutConfigData?.gravity!!
                    val layoutGravity = data.textViewItemData?.layoutConfigData?.layoutGravity!!
                    // Text size is 22. The title is taken from the input snippet at the same
                    // index, which assumes input and curated items line up by position. If that
                    // snippet is not a TextSnippetType1Data or has no title, the item's existing
                    // text is used.
                    data.textViewItemData!!.textData = ZTextData.create(
                        22,
                        (ListUtils.getOrNull(index, snippets)?.snippetData as? TextSnippetType1Data)?.titleData
                            ?: data.textViewItemData?.text
                    )
                    // A colour sent with the item is kept, and the purple default is used only
                    // when it is null.
                    data.bgColor = data.bgColor ?: ColorData("purple", "050")
                    data.textViewItemData!!.layoutConfigData = LayoutConfigData(
                        R.dimen.sushi_spacing_macro,
                        R.dimen.sushi_spacing_macro,
                        layoutGravity = layoutGravity,
                        gravity = gravity
                    )
                }
                is SnippetConfigSeparatorType -> {
                    // Separators without a background colour keep whatever spacing they already
                    // have.
                    if (data.bgColor != null) {
                        data.spacingConfiguration = ReferralScratchCardCuratorModifySeparatorType()
                    }
                }
                is V2ImageTextSnippetDataType40 -> {
                    if (isRetentionTray) {
                        // Each safe cast or null link in this chain stops it quietly. The encoding
                        // is set only when the click action holds a ScratchCardDetailData whose
                        // success action is an ApiCallActionData.
                        data.clickAction
                            ?.actionData
                            ?.let { it as? ScratchCardDetailData }
                            ?.successAction
                            ?.actionData
                            ?.let { it as? ApiCallActionData }
                            ?.requestEncodingType = "application/form-data"
                        data.shouldShowBottomContainer = false
                    }
                }
            }
        }
        // The list returned is the one from curateSnippets, changed in place, not a copy.
        return rvList
    }
}
