package com.library.zomato.ordering.searchv14.source.curators

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * Horizontal spacing uses the base dimension and top spacing uses the extra dimension.
 */
class SnippetSpacingConfig18 : SpacingConfiguration {

    override fun getLeftSpacing(): Int {
        return ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    }

    override fun getRightSpacing(): Int {
        return ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    }

    override fun getTopSpacing(): Int {
        return ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
    }

    override fun getBottomSpacing(): Int {
      // Unlike the other three sides, bottom returns Integer.MIN_VALUE instead of a resolved
      // dimension.
      return   Integer.MIN_VALUE
    }
}
