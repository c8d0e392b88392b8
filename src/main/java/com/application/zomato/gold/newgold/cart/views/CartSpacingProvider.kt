/*
 * Supplies per-row spacing to the cart list's item decoration by reading it from the adapter item
 * at that position.
 */
package com.application.zomato.gold.newgold.cart.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider

class CartSpacingProvider(val cartFragment: GoldCartFragment) : ItemDecorationProvider.SpacingProvider {
    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        // Items that are not a SpacingConfigurationHolder, including a null result from safeGet,
        // yield null.
        val item = ListUtils.safeGet(position, cartFragment.getAdapter().items)
        return (item as? SpacingConfigurationHolder)?.spacingConfiguration
    }
}
