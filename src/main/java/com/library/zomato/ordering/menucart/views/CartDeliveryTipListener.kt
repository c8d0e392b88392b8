package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** The cart's delivery tip rows: their actions run as cart actions. */
class CartDeliveryTipListener(val fragment: BaseCartFragment) {
    /** A tap on the row's action: the cart handles it as any other cart action. */
    fun onActionClicked(action: ActionItemData?) {
        fragment.handleCartAction(action)
    }
}
