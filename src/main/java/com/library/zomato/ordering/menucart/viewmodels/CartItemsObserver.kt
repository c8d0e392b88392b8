/*
 * Watches a cart LiveData in one of two modes fixed at construction. In mode 0 the value is read
 * as a list of order items: their quantities are summed, the cart and gold state are refreshed,
 * and the first item's id with that total is published on the observed MediatorLiveData and on the
 * view model's pair LiveData. Any other mode reads the value as inventory records and passes them,
 * with the same MediatorLiveData, to the view model's max-quantity update.
 */
package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.menucart.repo.menuInventory.InventoryItemDTO
import com.library.zomato.ordering.menucart.rv.data.MenuItemMaxQuantityAllowedPayload
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload

class CartItemsObserver(
    val viewModel: MenuFragmentViewModelImpl,
    liveData: MediatorLiveData<*>,
    mode: Int
) : Observer<Any> {

    /**
     * Stored through an unchecked cast to Any so onChanged can assign any payload. Mode 0 writes
     * MenuItemPayload values to it.
     */
    val liveData: MediatorLiveData<Any>

    val mode: Int

    init {
        @Suppress("UNCHECKED_CAST")
        this.liveData = liveData as MediatorLiveData<Any>
        this.mode = mode
    }

    override fun onChanged(data: Any) {
        when (mode) {
            0 -> {
                // A null list skips the loop, so the total stays 0 and the item id becomes an
                // empty string.
                val arrayList: ArrayList<OrderItem>? = data as ArrayList<OrderItem>?

                var totalQuantity: Int = 0
                if (arrayList != null) {
                    val iterator = arrayList.iterator()

                    while(true) {
                        if (iterator.hasNext()) {
                            val item = iterator.next()
                            val quantity = item.quantity
                            totalQuantity = totalQuantity + quantity
                            continue
                        }
                        break
                    }
                }

                // Only the first item's id is reported. For example, items A (qty 2) and B (qty 3)
                // give itemId A and total 5. An empty list, a null list or a null first id gives
                // an empty string.
                val itemId: String = if (arrayList.isNullOrEmpty()) {
                    null
                } else {
                    arrayList
                }?.let {
                    val orderItem: OrderItem? = it.get(0)
                    orderItem?.item_id
                } ?: ""

                viewModel.refreshCart()

                viewModel.updateGoldState(viewModel.menuRepository.goldState.value)
                liveData.value = MenuItemPayload(itemId, totalQuantity)
                viewModel.pairStringIntLD.value = Pair(
                    itemId,
                    totalQuantity
                )
                // Runs only after both LiveData values above have been set.
                viewModel.triggerInterstitialFlow()
            }
            else -> {
                var list = data as List<InventoryItemDTO>?
                @Suppress("UNCHECKED_CAST")
                viewModel.updateMaxQuantities(liveData as MediatorLiveData<MenuItemMaxQuantityAllowedPayload>, list)
            }
        }
    }
}
