package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** The cart's coupon row: a tap opens the offers page, an applied coupon reports its state. */
class CartCouponListener(val fragment: BaseCartFragment) {
    /** A tap on the row's action: the cart handles it as any other cart action. */
    fun onActionClicked(action: ActionItemData?) {
        fragment.handleCartAction(action)
    }

    /** The coupon row was tapped. */
    fun onCouponClicked() {
        fragment.viewModel?.openPromos()
    }

    /** A tap on an applied or failed coupon, with the row's [state]. */
    fun onPromoTapped(state: String) {
        fragment.viewModel?.onPromoTapped(state)
    }
}
