/*
 * Answers callbacks from the cart bill and the ordered-item rows by calling the fragment's view
 * model, which is read afresh on each call, so nothing happens while it is null. A checked bill
 * toggle rebuilds the cart contents from the repository and posts them as one event, while an
 * unchecked toggle posts a null unit event.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.curator.CartDataCurator
import com.library.zomato.ordering.menucart.curator.CartItemCurator
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartViewHolderCallbacks
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOrderItemViewHolder
import com.library.zomato.ordering.data.OrderItem
import com.zomato.commons.common.ConsumableEvent

class CartRefreshListener(val fragment: BaseCartFragment) : CartViewHolderCallbacks.CartBillCallbacks,
    CartOrderItemViewHolder.Interaction {
    override fun onCheckChanged(isChecked: Boolean) {
        fragment.viewModel?.let {
            if (isChecked) {
                val cartRepo = it.cartRepo
                val cartDataCurator = it.cartDataCurator
                // Selected items are turned into order items, and each one is then curated for
                // display, with the repository passed for both of the extra parameters.
                val list = CartItemCurator.getOrderItemList(cartRepo.selectedItems,
                    cartRepo).map { CartItemCurator.curateOrderItem(it, cartRepo, cartRepo) }
                // Special instructions and the plan row stay null when the repository has none, so
                // the posted Triple may carry nulls in its second and third slots.
                val cartSpecialInstructionsData = cartRepo.specialInstructions?.let {
                    CartDataCurator.curateSpecialInstructions(it, cartRepo.specialInstruction, null)
                }
                val plan = cartRepo.planOrderItem?.let {item ->
                    cartDataCurator.getBillItemData(item, true)
                }
                it.cartContentsEvent.postValue(ConsumableEvent(Triple(list, cartSpecialInstructionsData, plan)))
            } else {
                it.unitEvent.postValue(ConsumableEvent(null))
            }
        }
    }

    /* The cart's ordered item rows: an image tap is tracked for add-ons; editing the customisations
     * opens the item's customisation page for that row. */
    override fun onImageClick(orderItem: OrderItem, position: Int) {
        fragment.viewModel?.trackSuperAddonImageTapped(orderItem, position)
    }

    override fun onClickEditCustomizations(orderItem: OrderItem, position: Int, fromCustomisationText: Boolean) {
        fragment.viewModel?.openAddNewMenuItem(orderItem, position)
    }
}
