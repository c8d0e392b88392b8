/*
 * Gives snippets base spacing on the left and right and extra spacing on top, each read from
 * dimension resources as a pixel offset on every access. The bottom is the Integer.MIN_VALUE
 * constant, not a resource lookup.
 */
package com.library.zomato.ordering.searchv14.source.curators

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class SnippetSpacingConfig18 : SpacingConfiguration {

    override val leftSpacing: Int get() {
        return ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    }

    override val rightSpacing: Int get() {
        return ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    }

    override val topSpacing: Int get() {
        return ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
    }

    override val bottomSpacing: Int get() {
      return   Integer.MIN_VALUE
    }
}
