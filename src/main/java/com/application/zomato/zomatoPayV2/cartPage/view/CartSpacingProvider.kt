/*
 * Gives the cart RecyclerView's item decoration the spacing configuration of the adapter item at
 * each position.
 */
package com.application.zomato.zomatoPayV2.cartPage.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider

class CartSpacingProvider(val fragment: ZomatoPayV2CartFragment) : 
    ItemDecorationProvider.SpacingProvider {
    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        // An item that does not implement SpacingConfigurationHolder fails the safe cast and
        // yields null spacing.
        val item = fragment.cartAdapter.getItemAt(position) as? SpacingConfigurationHolder
        return item?.spacingConfiguration
    }
}
