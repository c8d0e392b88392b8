package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartClickableBillItemViewHolder

/**
 * The cart's clickable bill lines: a tap shows the line's popup as a cart dialog titled with the
 * line's title; a line without a popup shows nothing.
 */
class CartBillListener(val fragment: BaseCartFragment) : CartClickableBillItemViewHolder.Interaction {
    override fun showBillPopup(popupData: PopupObject?, title: String, billItemType: String) {
        popupData?.let {
            fragment.viewModel?.postCartDialog(
                CartDialogData(title, it.msg, "", it.btnLabel, it.cancelBtnLabel, true))
        }
    }
}
