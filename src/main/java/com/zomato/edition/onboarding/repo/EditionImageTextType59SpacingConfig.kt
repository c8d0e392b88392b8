package com.zomato.edition.onboarding.repo

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * Spacing of an image-text type 59 snippet of the onboarding page: inset from the page sides while the snippet shows its margin (read when the list lays it out, so it follows [V2ImageTextSnippetDataType59.shouldShowMargin] as set after this config).
 */
class EditionImageTextType59SpacingConfig(private val data: V2ImageTextSnippetDataType59) : SpacingConfiguration {
    override val leftSpacing: Int
        get() = if (data.shouldShowMargin == true) ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_page_side) else 0
    override val rightSpacing: Int
        get() = if (data.shouldShowMargin == true) ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_page_side) else 0
    override val topSpacing: Int
        get() = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base)
    override val bottomSpacing: Int
        get() = 0
}
