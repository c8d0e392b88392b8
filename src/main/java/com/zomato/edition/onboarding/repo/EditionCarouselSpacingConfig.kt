package com.zomato.edition.onboarding.repo

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * Spacing of a carousel of the onboarding page: it spans the page so its pages can scroll edge to edge.
 */
class EditionCarouselSpacingConfig : SpacingConfiguration {
    override val leftSpacing: Int
        get() = 0
    override val rightSpacing: Int
        get() = 0
    override val topSpacing: Int
        get() = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base)
    override val bottomSpacing: Int
        get() = 0
}
