package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.gold.data.GoldActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData

/** The cart's gold row: its buttons act on the gold membership through the cart view model. */
class CartGoldListener(val fragment: BaseCartFragment) {
    /** A tap on the row's action: the cart handles it as any other cart action. */
    fun onActionClicked(action: ActionItemData?) {
        fragment.handleCartAction(action)
    }

    /** The gold button was tapped with its [data]. */
    fun onGoldActionButtonClicked(data: GoldActionData?) {
        fragment.viewModel?.onGoldActionButtonClicked(data)
    }

    /** The gold membership was removed from the cart. */
    fun removeGoldMembership() {
        fragment.viewModel?.removeGoldMembership()
    }
}
