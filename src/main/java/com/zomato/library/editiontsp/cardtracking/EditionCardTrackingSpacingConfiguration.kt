package com.zomato.library.editiontsp.cardtracking

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * Spacing of the card tracking page: every row after the first sits sushi_spacing_base below the
 * one above it; the other sides are left unset (no spacing).
 */
class EditionCardTrackingSpacingConfiguration : ItemDecorationProvider.SpacingProvider {

    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        if (position <= 0) return null
        return object : SpacingConfiguration {
            override val topSpacing: Int get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            override val bottomSpacing: Int get() = Int.MIN_VALUE
            override val leftSpacing: Int get() = Int.MIN_VALUE
            override val rightSpacing: Int get() = Int.MIN_VALUE
        }
    }
}
