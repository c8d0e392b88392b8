package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** The cart's plan widget: its buttons run their actions. */
class CartPlanWidgetListener(val fragment: BaseCartFragment) {
    /** A tap on the row's action: the cart handles it as any other cart action. */
    fun onActionClicked(action: ActionItemData?) {
        fragment.handleCartAction(action)
    }
}
