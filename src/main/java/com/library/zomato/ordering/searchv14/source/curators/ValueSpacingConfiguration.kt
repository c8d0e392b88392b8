/*
 * Holds four dimension resource ids and resolves each one to a pixel offset through ResourceHelper
 * every time a spacing is read.
 */
package com.library.zomato.ordering.searchv14.source.curators

import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * Each constructor value must be a dimension resource id, because a raw pixel count passed here
 * would be looked up as an id.
 */
class ValueSpacingConfiguration(
    val spacingLeft: Int,
    val spacingRight: Int,
    val spacingTop: Int,
    val spacingBottom: Int
) : SpacingConfiguration{
    override val leftSpacing: Int get() {
        return ResourceHelper.getDimensionPixelOffset(spacingLeft)
    }

    override val rightSpacing: Int get() {
        return ResourceHelper.getDimensionPixelOffset(spacingRight)
    }

    override val topSpacing: Int get() {
        return ResourceHelper.getDimensionPixelOffset(spacingTop)
    }

    override val bottomSpacing: Int get() {
        return ResourceHelper.getDimensionPixelOffset(spacingBottom)
    }
}
