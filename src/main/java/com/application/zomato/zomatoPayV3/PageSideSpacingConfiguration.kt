/*
 * Spacing configuration whose left and right spacing both read the page-side dimension through
 * ResourceHelper on every access, while top and bottom report Int.MIN_VALUE.
 */
package com.application.zomato.zomatoPayV3

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class PageSideSpacingConfiguration : SpacingConfiguration {
    override val leftSpacing: Int get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
    override val topSpacing: Int get() = Int.MIN_VALUE
    override val rightSpacing: Int get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
    override val bottomSpacing: Int get() = Int.MIN_VALUE
}
