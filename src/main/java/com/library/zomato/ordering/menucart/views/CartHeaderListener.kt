package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartHeaderViewHolder
import com.zomato.ui.atomiclib.data.button.ButtonData

/** The cart header's taps: the row and its right button run their click actions. */
class CartHeaderListener(val fragment: BaseCartFragment) : CartHeaderViewHolder.Listener {
    override fun onCartHeaderClicked(data: CartHeaderData) {
        fragment.viewModel?.processActionData(data.clickAction)
    }

    override fun onCartHeaderButtonClicked(data: CartHeaderData, buttonData: ButtonData) {
        fragment.viewModel?.processActionData(buttonData.clickAction)
    }
}
