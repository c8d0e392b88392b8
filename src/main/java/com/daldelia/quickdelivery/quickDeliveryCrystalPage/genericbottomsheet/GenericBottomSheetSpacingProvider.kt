package com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider

/**
 * Spacing of a [GenericBottomSheet]'s list: its rows sit the base spacing in from the sheet's
 * sides, and the last row keeps the base spacing below it.
 */
class GenericBottomSheetSpacingProvider(
    private val spacingProvider: UniversalAdapter?
) : BaseSpacingConfigurationProvider(
    defaultBetweenSpacing = { ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base) },
    hasBottomSpacing = { position -> position == (spacingProvider?.itemCount ?: 0) - 1 }
)
