/*
 * A Runnable that publishes a DynamicCartCategoryData for the item and category position, flagged
 * true only when the update action type is 1. It then sets the view model's pair LiveData to
 * (menuId, totalQuantity). ItemUpdateObserver posts it 250 ms after it inserts or removes an item
 * in the current menu's first category.
 */
package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.menucart.models.UpdateItemEventModel
import com.library.zomato.ordering.menucart.rv.data.DynamicCartCategoryData

class DynamicCategoryUpdateTask(
    viewModel: MenuFragmentViewModelImpl,
    itemId: String,
    updateModel: UpdateItemEventModel,
    position: Int,
    menuId: String,
    totalQuantity: Int
) : Runnable {
    val viewModel: MenuFragmentViewModelImpl
    val itemId: String

    val position: Int
    val totalQuantity: Int
    val updateModel: UpdateItemEventModel
    /**
     * Used only as the pair's key. ItemUpdateObserver passes the updated item id into this slot,
     * not a menu id.
     */
    val menuId: String

    init {
        this.viewModel = viewModel
        this.itemId = itemId
        this.updateModel = updateModel
        this.position = position
        this.menuId = menuId
        this.totalQuantity = totalQuantity
    }

    override fun run() {
        viewModel.categoryData.value = DynamicCartCategoryData(
            itemId,
            this.updateModel.updateActionType == 1, position
        )
        viewModel.pairStringIntLD.value = Pair(
            menuId,
            totalQuantity
        )
    }
}
