package com.library.zomato.ordering.menucart.rv.renderers

import com.library.zomato.ordering.menucart.rv.renderers.cart.CartActionRow
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartActionRowRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartRow
import com.library.zomato.ordering.menucart.views.CartFloatingViewListener

/** The strip floating over the cart list; a tap runs its action through the cart. */
class CartFloatingRenderer(listener: CartFloatingViewListener) :
    CartActionRowRenderer<CartFloatingRenderer.Data>(Data::class.java, listener::onActionClicked) {
    data class Data(override val row: CartRow) : CartActionRow
}
