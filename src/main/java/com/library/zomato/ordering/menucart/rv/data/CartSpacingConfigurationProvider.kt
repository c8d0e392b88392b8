package com.library.zomato.ordering.menucart.rv.data

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.cart.CartSeparatorSidePaddingData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider

/**
 * Spacing of the cart list: an item that carries its own spacing (SpacingConfigurationHolder)
 * gets it; a side-padded separator is inset by [sidePadding] on both sides; every other item, and
 * every position while [adapter] is null, gets none.
 */
class CartSpacingConfigurationProvider(
    private val sidePadding: Int,
    private val adapter: UniversalAdapter?
) : ItemDecorationProvider.SpacingConfigurationProvider {

    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        return when (val item = adapter?.getItem(position)) {
            is SpacingConfigurationHolder -> item.spacingConfiguration
            is CartSeparatorSidePaddingData -> object : SpacingConfiguration {
                override val leftSpacing: Int = sidePadding
                override val rightSpacing: Int = sidePadding
                override val topSpacing: Int = 0
                override val bottomSpacing: Int = 0
            }
            else -> null
        }
    }
}
