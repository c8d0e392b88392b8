package com.library.zomato.ordering.menucart.rv.renderers.cart

import com.library.zomato.ordering.menucart.views.CartSupportListener

/** The cart's support row (help with the order); a tap runs its action. */
class CartSupportRenderer(listener: CartSupportListener) :
    CartActionRowRenderer<CartSupportRenderer.Data>(Data::class.java, listener::onActionClicked) {
    data class Data(override val row: CartRow) : CartActionRow
}
