/*
 * Starts inventory fetches per section in a caller's scope and exposes the fetched items as
 * LiveData.
 */
package com.library.zomato.ordering.menucart.repo.menuInventory

import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope

interface InventoryDataSource {
    fun fetchInventoryDetails(scope: CoroutineScope, sectionId: String, payload: MenuInventoryRequest)
    fun getInventoryItems(): LiveData<List<InventoryItemDTO>?>
}
