package com.library.zomato.ordering.dine.suborderCart.view

import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartOrderItemVR

/**
 * The steppers of the suborder cart's dish rows: a step changes the dish's quantity in the shared
 * selection, and the cart is then fetched again for the new selection.
 */
class DineSuborderCartItemInteraction(private val fragment: DineSuborderCartFragment) : CartOrderItemVR.Interaction {

    override fun onItemQuantityIncreased(item: OrderItem) {
        val viewModel = fragment.viewModel as? com.library.zomato.ordering.dine.suborderCart.domain.DineSuborderCartViewModelImpl ?: return
        viewModel.selectionHolder.addOrUpdateItem(item, 1)
        viewModel.loadPage()
    }

    override fun onItemQuantityDecreased(item: OrderItem) {
        val viewModel = fragment.viewModel as? com.library.zomato.ordering.dine.suborderCart.domain.DineSuborderCartViewModelImpl ?: return
        viewModel.selectionHolder.removeItem(item, 1)
        // With the last dish gone there is nothing left to order, so the sheet closes.
        if (viewModel.selectionHolder.selectedItems.values.all { it.isEmpty() }) {
            fragment.dismiss()
        } else {
            viewModel.loadPage()
        }
    }
}
