package com.daldelia.quickdelivery.ui.screens.productListing.helpers

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.spacing.ItemSpacingProvider
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * Spacing of the buy-more sheet's options: each row is inset from the sheet's sides, and every
 * row after the first keeps a gap to the one above.
 */
class ProductBuyMoreSpacingConfigProvider(private val adapter: UniversalAdapter) : ItemSpacingProvider() {

    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        if (position !in 0 until adapter.itemCount) return null
        val side = ResourceHelper.getDimensionPixelSize(R.dimen.qd_padding_16)
        val top = if (position == 0) 0 else ResourceHelper.getDimensionPixelSize(R.dimen.qd_padding_12)
        return object : SpacingConfiguration {
            override val topSpacing: Int get() = top
            override val bottomSpacing: Int get() = 0
            override val leftSpacing: Int get() = side
            override val rightSpacing: Int get() = side
        }
    }
}
