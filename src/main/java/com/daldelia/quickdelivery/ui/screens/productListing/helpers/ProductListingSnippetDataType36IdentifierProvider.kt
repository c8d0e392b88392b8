package com.daldelia.quickdelivery.ui.screens.productListing.helpers

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.models.base.BaseProductCardData
import com.calvizo.calvizoCommonsKit.ui.spacing.ItemSpacingProvider
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * Spacing of the product listing grid: every product card keeps a small gap on each side, so
 * neighbouring cards stand apart; other rows keep the spacing they carry themselves.
 */
class ProductListingSnippetDataType36IdentifierProvider(private val adapter: UniversalAdapter) : ItemSpacingProvider() {

    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        if (position !in 0 until adapter.itemCount) return null
        if (adapter.getItem(position) !is BaseProductCardData) return null
        val gap = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
        return object : SpacingConfiguration {
            override val topSpacing: Int get() = gap
            override val bottomSpacing: Int get() = gap
            override val leftSpacing: Int get() = gap
            override val rightSpacing: Int get() = gap
        }
    }
}
