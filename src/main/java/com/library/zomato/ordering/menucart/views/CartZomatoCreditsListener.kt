package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartCreditsVH

/** The cart's credits row: its info icon shows the row's popup through the cart's view model. */
class CartZomatoCreditsListener(val fragment: BaseCartFragment) : CartCreditsVH.Interaction {
    override fun showPopup(popupObject: PopupObject) {
        fragment.viewModel?.showPopupDialog(popupObject)
    }
}
