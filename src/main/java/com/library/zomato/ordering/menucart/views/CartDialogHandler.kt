/*
 * Passes each cart dialog payload straight to the fragment to be shown.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogData

internal class CartDialogHandler(private val fragment: BaseCartFragment) :
    Function1<CartDialogData, Unit> {
    override fun invoke(it: CartDialogData) {
        fragment.showCartDialog(it)
    }
}
