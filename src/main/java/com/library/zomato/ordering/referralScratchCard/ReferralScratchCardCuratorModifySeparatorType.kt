package com.library.zomato.ordering.referralScratchCard

import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * Spacing of a separator that carries a background on the referral scratch card page: it runs
 * edge to edge (no side insets) and keeps the default vertical spacing (Integer.MIN_VALUE means
 * unset).
 */
class ReferralScratchCardCuratorModifySeparatorType : SpacingConfiguration {
    override val leftSpacing: Int get() = 0
    override val rightSpacing: Int get() = 0
    override val topSpacing: Int get() = Integer.MIN_VALUE
    override val bottomSpacing: Int get() = Integer.MIN_VALUE
}
