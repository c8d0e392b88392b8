package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemPopupData
import com.zomato.ui.atomiclib.data.action.ActionItemData

/** The cart's taxes row: its info icon shows the bill item's popup. */
class CartTaxListener(val fragment: BaseCartFragment) {
    /** A tap on the row's action: the cart handles it as any other cart action. */
    fun onActionClicked(action: ActionItemData?) {
        fragment.handleCartAction(action)
    }

    /** The info icon of the taxes line was tapped. */
    fun onTaxInfoClicked(popupData: CartBillItemPopupData?) {
        fragment.showBillItemPopup(popupData)
    }
}
