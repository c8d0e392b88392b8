/*
 * Sets item spacing for the referral list by passing lambdas to BaseSpacingConfigurationProvider.
 * Each lambda looks up the adapter item at a position and decides by its type. One returns the
 * fixed betweenSpacing, three return per-position booleans, and the last returns a pixel size.
 */
package com.library.zomato.ordering.referralScratchCard

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.GameSnippetType1Data
import com.zomato.ui.atomiclib.data.StickySnippetType1Data
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.inforail.type9.InfoRailType9Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData

/**
 * In every when below, the first branch that matches wins. So types listed in the false branches
 * get false even if they also match RvItemHelper later on.
 */
class ReferralSpacingConfigurationProvider(
    betweenSpacing: Int = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
    adapter: UniversalAdapter
) : BaseSpacingConfigurationProvider(
    { betweenSpacing },
    { position ->
        when (adapter.getItem(position)) {
            is InfoRailType9Data,
            is StickySnippetType1Data,
            is GameSnippetType1Data -> false
            is RvItemHelper,
            is ZTextViewItemRendererData -> true
            else -> false
        }
    },
    { position ->
        when (adapter.getItem(position)) {
            is InfoRailType9Data,
            is V2ImageTextSnippetDataType40,
            is StickySnippetType1Data -> false
            is GameSnippetType1Data -> position != 0
            is RvItemHelper,
            is TitleRvData,
            is ZTextViewItemRendererData -> true
            else -> false
        }
    },
    { position ->
        val item = adapter.getItem(position)
        // This lookup only matters for carousel and type-40 items, which are flagged only when the
        // next item has the given type. For example, two type-40 snippets in a row give true for
        // the first one.
        val nextItem = adapter.getItem(position + 1)
        // GameSnippetType1Data gives false at position 0 and true at any later position. Type-40
        // items use the button-icon padding, game snippets use loose spacing, and everything else
        // uses betweenSpacing.
        when (item) {
            is GameSnippetType1Data -> position != 0
            is RvItemHelper,
            is TitleRvData -> true
            is ZCarouselGalleryRvData -> nextItem is TitleRvData
            is V2ImageTextSnippetDataType40 -> nextItem is V2ImageTextSnippetDataType40
            is ZTextViewItemRendererData -> true
            else -> false
        }
    },
    { position ->
        when (adapter.getItem(position)) {
            is V2ImageTextSnippetDataType40 -> ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_button_icon_padding)
            is GameSnippetType1Data -> ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
            else -> betweenSpacing
        }
    }
)
