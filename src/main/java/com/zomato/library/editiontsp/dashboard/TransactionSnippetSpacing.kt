package com.zomato.library.editiontsp.dashboard

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * Micro spacing goes above and macro spacing below. Left and right return Int.MIN_VALUE instead of
 * a dimension.
 */
class TransactionSnippetSpacing : SpacingConfiguration {
    override fun getBottomSpacing(): Int {
        return ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
    }

    override fun getLeftSpacing(): Int {
        return Int.MIN_VALUE    }

    override fun getRightSpacing(): Int {
        return Int.MIN_VALUE    }

    override fun getTopSpacing(): Int {
        return ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
    }
}
