/*
 * Function value that passes bill item popup data straight to the fragment's showBillItemPopup,
 * which shows the popup.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemPopupData

internal class CartBillItemPopupAction(private val fragment: BaseCartFragment) : (CartBillItemPopupData) -> Unit {

    override fun invoke(cancellationData: CartBillItemPopupData) {
        fragment.showBillItemPopup(cancellationData)
    }
}
