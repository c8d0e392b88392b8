/*
 * Supplies per-row spacing for the dine checkout cart list by reading it from the row's own data.
 * It looks up the item at the given position in the fragment's adapter, and uses the item's
 * spacing configuration only when that item is a SpacingConfigurationHolder.
 */
package com.library.zomato.ordering.dine.checkoutCart.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider

class DineCheckoutCartSpacingProvider(private val fragment: DineCheckoutCartFragment): ItemDecorationProvider.SpacingProvider {
    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        // The adapter value is cast directly to UniversalAdapter. Any item that is not a
        // SpacingConfigurationHolder gives null through the safe cast, so that row gets no spacing
        // configuration.
        return (ListUtils.getItem(position, (fragment.adapter.value as UniversalAdapter).items) as? SpacingConfigurationHolder)?.spacingConfiguration
    }
}
