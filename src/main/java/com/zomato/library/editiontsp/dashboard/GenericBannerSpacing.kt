package com.zomato.library.editiontsp.dashboard

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * Left, top and right use base spacing. The bottom returns Int.MIN_VALUE instead of a dimension.
 */
class GenericBannerSpacing : SpacingConfiguration {
    override fun getLeftSpacing() : Int {
        return ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    }

    override fun getRightSpacing() : Int {
        return ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    }

    override fun getTopSpacing() : Int {
        return ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)    }

    override fun getBottomSpacing() : Int {
        return Int.MIN_VALUE
    }
}
