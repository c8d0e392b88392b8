/*
 * Gives banners sushi_spacing_base on the left, right and top and Int.MIN_VALUE at the bottom.
 * Each getter reads its dimension through ResourceHelper on every access and does not cache it.
 */
package com.zomato.library.editiontsp.dashboard

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class GenericBannerSpacing : SpacingConfiguration {
    override val leftSpacing: Int get() {
        return ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    }

    override val rightSpacing: Int get() {
        return ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    }

    override val topSpacing: Int get() {
        return ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)    }

    override val bottomSpacing: Int get() {
        return Int.MIN_VALUE
    }
}
