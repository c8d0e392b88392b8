/*
 * Spaces transaction snippets with micro spacing above and macro spacing below, and returns
 * Int.MIN_VALUE for both sides instead of a pixel offset; ResourceHelper reads the dimensions on
 * each access.
 */
package com.zomato.library.editiontsp.dashboard

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class TransactionSnippetSpacing : SpacingConfiguration {
    override val bottomSpacing: Int get() {
        return ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
    }

    override val leftSpacing: Int get() {
        return Int.MIN_VALUE    }

    override val rightSpacing: Int get() {
        return Int.MIN_VALUE    }

    override val topSpacing: Int get() {
        return ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
    }
}
