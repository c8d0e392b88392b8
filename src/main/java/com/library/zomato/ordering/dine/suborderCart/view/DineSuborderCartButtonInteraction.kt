package com.library.zomato.ordering.dine.suborderCart.view

import com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1.DineCheckoutBillItemViewHolder
import com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1.ZDineCheckoutBillItemType1Data
import com.library.zomato.ordering.dine.suborderCart.domain.DineSuborderCartViewModelImpl
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.snippets.GenericCartButton

/**
 * The suborder cart's buttons: the cart button (its tap reaches the view model as a cart click
 * event) and the buttons of the bill rows (their actions run in the view model).
 */
class DineSuborderCartButtonInteraction(private val fragment: DineSuborderCartFragment) :
    GenericCartButton.Interaction, DineCheckoutBillItemViewHolder.Interaction {

    private val viewModel: DineSuborderCartViewModelImpl?
        get() = fragment.viewModel as? DineSuborderCartViewModelImpl

    override fun onCheckoutClicked() {
        viewModel?.cartClickLD?.value = GenericCartButton.CartClickEvent()
    }

    override fun onButtonClicked(clickAction: ActionItemData?, data: ZDineCheckoutBillItemType1Data) {
        viewModel?.dispatchAction(clickAction)
    }

    override fun onButtonTwoClicked(clickAction: ActionItemData?, data: ZDineCheckoutBillItemType1Data) {
        viewModel?.dispatchAction(clickAction)
    }
}
