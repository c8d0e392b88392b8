package com.library.zomato.ordering.dine.suborderCart.domain

import com.zomato.ui.lib.snippets.GenericCartButton

/** What the suborder cart's action handler is asked to do. */
sealed class DineSuborderCartActionRequest {

    /** A tap on the cart's bottom button ([event] says which part was tapped). */
    class CartButtonAction(val event: GenericCartButton.CartClickEvent) : DineSuborderCartActionRequest()
}
