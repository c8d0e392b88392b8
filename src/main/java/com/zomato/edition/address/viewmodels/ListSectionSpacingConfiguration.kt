/*
 * Fixed item spacing for list sections: extra spacing above, base spacing at both sides and macro
 * spacing below. Each getter reads the dimension resource again on every access.
 */
package com.zomato.edition.address.viewmodels

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class ListSectionSpacingConfiguration : SpacingConfiguration {
    override val topSpacing get() = 
        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
    override val leftSpacing get() = 
        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
    override val rightSpacing get() = 
        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
    override val bottomSpacing get() = 
        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
}
