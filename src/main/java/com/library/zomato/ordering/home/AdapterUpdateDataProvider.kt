/*
 * Replaces the items right after an anchor item in the adapter, and does nothing when the anchor
 * is null or not in the list.
 */
package com.library.zomato.ordering.home

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.interfaces.UpdateDataProvider

data class AdapterUpdateDataProvider(
    val itemsToBeAdded: List<UniversalRvData>?,
    val indexData: UniversalRvData?,
    val countOfItemsToRemove: Int
) : UpdateDataProvider {

    override fun applyUpdate(adapter: UniversalAdapter) {
        indexData?.let {
            adapter.items.indexOf(it)
        }?.takeIf {
            it != -1
        }?.let {
            // Removing first keeps the new items from being removed: with the anchor at 3 and a
            // count of 2, items 4 and 5 go, then the new items are inserted at 4.
            adapter.removeItems(it + 1, countOfItemsToRemove)
            itemsToBeAdded?.let { itemsToBeAdded ->
                adapter.addItems(it + 1, itemsToBeAdded)
            }
        }
    }

}
