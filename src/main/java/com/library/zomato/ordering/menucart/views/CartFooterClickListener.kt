package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartBottomButtonVH
import com.zomato.ui.atomiclib.data.action.ActionItemData

/** The cart's sticky bottom button: its right button runs its action. */
class CartFooterClickListener(val fragment: BaseCartFragment) : CartBottomButtonVH.Listener {
    override fun onBottomRightButtonClicked(clickAction: ActionItemData?) {
        fragment.handleCartAction(clickAction)
    }
}
