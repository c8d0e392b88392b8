/*
 * Gives text content base-dimension spacing on left and right, while top and bottom each return
 * Int.MIN_VALUE.
 */
package com.zomato.gamification

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class GamificationTextSpacingConfig : SpacingConfiguration {
    /**
     * Looked up from resources on every read instead of being cached in a field.
     */
    override val leftSpacing: Int
        get() = ResourceHelper.getDimen(R.dimen.sushi_spacing_base)

    override val rightSpacing: Int
        get() = ResourceHelper.getDimen(R.dimen.sushi_spacing_base)

    override val bottomSpacing: Int
        get() = Int.MIN_VALUE

    override val topSpacing: Int
        get() = Int.MIN_VALUE
}
