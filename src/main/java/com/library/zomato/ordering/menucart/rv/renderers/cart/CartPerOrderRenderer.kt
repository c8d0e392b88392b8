package com.library.zomato.ordering.menucart.rv.renderers.cart

import com.library.zomato.ordering.menucart.views.CartFooterListener

/** The cart's per-order note at its foot; its action goes to the cart. */
class CartPerOrderRenderer(listener: CartFooterListener) :
    CartActionRowRenderer<CartPerOrderRenderer.Data>(Data::class.java, listener::onActionClicked) {
    data class Data(override val row: CartRow) : CartActionRow
}
