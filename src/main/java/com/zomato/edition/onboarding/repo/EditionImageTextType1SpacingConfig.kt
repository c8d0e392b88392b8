package com.zomato.edition.onboarding.repo

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * Spacing of an image-text type 1 card of the onboarding page. A card drawn with a background or a border ([addGap]) is inset from the page sides; a flat one spans the page.
 */
class EditionImageTextType1SpacingConfig(private val addGap: Boolean) : SpacingConfiguration {
    override val leftSpacing: Int
        get() = if (addGap) ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_page_side) else 0
    override val rightSpacing: Int
        get() = if (addGap) ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_page_side) else 0
    override val topSpacing: Int
        get() = ResourceHelper.getDimensionPixelSize(if (addGap) R.dimen.sushi_spacing_base else R.dimen.sushi_spacing_micro)
    override val bottomSpacing: Int
        get() = 0
}
