package com.library.zomato.ordering.searchv14.source.curators

import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * The constructor values are dimension resource ids, not pixels. Each getter resolves its id
 * through ResourceHelper on every call.
 */
class ValueSpacingConfiguration(
    val spacingLeft: Int,
    val spacingRight: Int,
    val spacingTop: Int,
    val spacingBottom: Int
) : SpacingConfiguration{
    override fun getLeftSpacing(): Int {
        return ResourceHelper.getDimensionPixelOffset(spacingLeft)
    }

    override fun getRightSpacing(): Int {
        return ResourceHelper.getDimensionPixelOffset(spacingRight)
    }

    override fun getTopSpacing(): Int {
        return ResourceHelper.getDimensionPixelOffset(spacingTop)
    }

    override fun getBottomSpacing(): Int {
        return ResourceHelper.getDimensionPixelOffset(spacingBottom)
    }
}
