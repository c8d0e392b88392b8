package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.cart.CartLocationData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartLocationItem
import com.zomato.ui.atomiclib.data.button.ButtonData

/** The cart's address row: its change button changes the delivery address (or, for pickup, opens directions). */
class CartAddressInstructionsListener(val fragment: BaseCartFragment) : CartLocationItem.Listener {
    override fun onLocationChangeClicked(data: CartLocationData, buttonData: ButtonData) {
        fragment.viewModel?.onChangeLocationClicked()
    }
}
