/*
 * Spaces three sides with the base dimension (left, right and top) and returns Int.MIN_VALUE for
 * the bottom alone.
 */
package com.zomato.gamification

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class GamificationCuratorImplAddV3ImageTextSnippetType17Grid1 : SpacingConfiguration {
    override val leftSpacing: Int
        get() = ResourceHelper.getDimen(R.dimen.sushi_spacing_base)

    override val rightSpacing: Int
        get() = ResourceHelper.getDimen(R.dimen.sushi_spacing_base)

    /**
     * Unlike the plain horizontal setups, top spacing is also set, re-read on every access.
     */
    override val topSpacing: Int
        get() = ResourceHelper.getDimen(R.dimen.sushi_spacing_base)

    override val bottomSpacing: Int
        get() = Int.MIN_VALUE
}
