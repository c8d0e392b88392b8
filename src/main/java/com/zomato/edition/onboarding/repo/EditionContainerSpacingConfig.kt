package com.zomato.edition.onboarding.repo

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.edition.onboarding.models.EditionContainerModel
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * Spacing of a container of the onboarding page: a container with a background or a border is inset from the page sides.
 */
class EditionContainerSpacingConfig(private val containerModel: EditionContainerModel) : SpacingConfiguration {
    private val hasFrame: Boolean
        get() = containerModel.bgColor != null || containerModel.borderColor != null

    override val leftSpacing: Int
        get() = if (hasFrame) ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_page_side) else 0
    override val rightSpacing: Int
        get() = if (hasFrame) ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_page_side) else 0
    override val topSpacing: Int
        get() = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base)
    override val bottomSpacing: Int
        get() = 0
}
