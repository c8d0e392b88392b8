/*
 * Gives one spacing setup: a base-dimension gap on top only, while bottom, left and right each
 * return Int.MIN_VALUE.
 */
package com.zomato.gamification

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class GamificationCuratorImplAddCarouselTypeSnippet3 : SpacingConfiguration {
    /**
     * Looked up on every read, so nothing is cached here.
     */
    override val topSpacing: Int
        get() = ResourceHelper.getDimen(R.dimen.sushi_spacing_base)

    override val bottomSpacing: Int
        get() = Int.MIN_VALUE

    override val leftSpacing: Int
        get() = Int.MIN_VALUE

    override val rightSpacing: Int
        get() = Int.MIN_VALUE
}
