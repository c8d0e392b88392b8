/*
 * Function value that passes cart dialog data straight to the fragment's showCartDialog for
 * display.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogData

internal class CartDialogAction(private val fragment: BaseCartFragment) : (CartDialogData) -> Unit {

    override fun invoke(dialogData: CartDialogData) {
        fragment.showCartDialog(dialogData)
    }
}
