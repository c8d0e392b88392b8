package com.application.zomato.user.drawer

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * Helps turn the drawer's sections into list rows. Every drawer row sits on the same side margins
 * (base spacing); what differs is the gap above and below it, e.g. a card's first row is set off
 * from the card above while its later rows join on.
 */
class DrawerDataCurator {

    companion object {
        /** Spacing of a drawer row: [topSpacing] and [bottomSpacing] in pixels, base spacing at the sides. */
        @JvmStatic
        fun getSpacingConfiguration(topSpacing: Int, bottomSpacing: Int): SpacingConfiguration =
            DrawerRowSpacing(
                ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                topSpacing,
                bottomSpacing
            )
    }

    private class DrawerRowSpacing(
        private val sideSpacing: Int,
        override val topSpacing: Int,
        override val bottomSpacing: Int
    ) : SpacingConfiguration {
        override val leftSpacing: Int
            get() = sideSpacing
        override val rightSpacing: Int
            get() = sideSpacing
    }
}
