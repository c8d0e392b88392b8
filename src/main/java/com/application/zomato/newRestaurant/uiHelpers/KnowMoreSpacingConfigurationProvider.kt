/*
 * Builds the spacing rules for the same list by passing lambdas to
 * BaseSpacingConfigurationProvider. Each lambda reads the adapter's items by position, and
 * Int.MIN_VALUE in an item's spacing configuration means the value is unset.
 */
package com.application.zomato.newRestaurant.uiHelpers

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RvMarker
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.footer.FooterSnippetType1Data

/**
 * Separators and footers have no decoration, and bottom spacing is off everywhere. A row has top
 * spacing if it is not the last row, or if its own bottom value or the next row's top value is
 * set. The spacing is the row's bottom value (or the base default, or zero between two ZTextView
 * items) plus the next row's top value (or zero). For a plain row followed by a holder with top 8,
 * the result is base + 8. Only RvMarker view holders may inset it.
 */
class KnowMoreSpacingConfigurationProvider(
    betweenSpacing: Int = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base),
    adapter: UniversalAdapter
): BaseSpacingConfigurationProvider(
    defaultBetweenSpacing = { betweenSpacing },
    hasDecoration = { position ->
        val item = adapter.getItem(position)
        item !is SnippetConfigSeparatorType && item !is FooterSnippetType1Data
    },
    hasBottomSpacing = { false },
    hasTopSpacing = { position ->
        val current = adapter.getItem(position)
        val next = if (position != adapter.items.lastIndex) adapter.getItem(position + 1) else null

        val nextHasTop = position < adapter.items.lastIndex
        val currentHasBottom = current is SpacingConfigurationHolder && current.bottomSpacing != Int.MIN_VALUE
        val nextHasBottom = next is SpacingConfigurationHolder && (next.spacingConfiguration?.topSpacing ?: Int.MIN_VALUE) != Int.MIN_VALUE
        
        nextHasTop || currentHasBottom || nextHasBottom
    },
    getTopSpacing = { position ->
        val current = adapter.getItem(position)
        val next = if (position != adapter.items.lastIndex) adapter.getItem(position + 1) else null
        val space = if(current is ZTextViewItemRendererData && next is ZTextViewItemRendererData) R.dimen.dimen_0 else R.dimen.sushi_spacing_base
        val bottomSpacing = (current as? SpacingConfigurationHolder)?.spacingConfiguration?.bottomSpacing.takeIf { it != Int.MIN_VALUE} ?: ResourceHelper.getDimensionPixelSize(space)
        val nextTopSpacing = (next as? SpacingConfigurationHolder)?.spacingConfiguration?.topSpacing.takeIf { it != Int.MIN_VALUE} ?: ResourceHelper.getDimensionPixelSize(R.dimen.dimen_0)
        bottomSpacing + nextTopSpacing
    },
    canInsetTopSpacing = { vh -> vh is RvMarker }
)
