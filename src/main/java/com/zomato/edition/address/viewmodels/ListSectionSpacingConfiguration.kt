package com.zomato.edition.address.viewmodels

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * Item padding in pixels: extra on top, macro below, base on both sides, read from dimension
 * resources on each call.
 */
class ListSectionSpacingConfiguration : SpacingConfiguration {
    override fun getTopSpacing() = 
        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
    override fun getLeftSpacing() = 
        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
    override fun getRightSpacing() = 
        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
    override fun getBottomSpacing() = 
        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
}
