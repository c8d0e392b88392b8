package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider

/**
 * The spacing of the gift card lists: every row of [adapter] is inset by [spacing] on its sides
 * and has [spacing] below it; the first row also has it above.
 */
class GifCardsSpacingConfiguration(
    spacing: Int,
    adapter: UniversalAdapter
) : BaseSpacingConfigurationProvider(
    defaultBetweenSpacing = { spacing },
    hasDecoration = { it < adapter.itemCount },
    hasTopSpacing = { it == 0 },
    hasBottomSpacing = { true }
)
