package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** The cart's selected payment method row: change opens the payment options for a result. */
class PaymentMethodListener(val fragment: BaseCartFragment) {
    /** A tap on the row's action: the cart handles it as any other cart action. */
    fun onActionClicked(action: ActionItemData?) {
        fragment.handleCartAction(action)
    }

    /** Change was tapped: the payment options open for the result [requestCode]. */
    fun onChangePaymentMethod(requestCode: Int) {
        fragment.viewModel?.onChangePaymentMethod(requestCode)
    }
}
