package com.library.zomato.ordering.menucart.rv.renderers

import com.library.zomato.ordering.menucart.rv.renderers.cart.CartActionRow
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartActionRowRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartRow
import com.library.zomato.ordering.menucart.views.CartResHeaderListener

/** The cart's restaurant header (name, locality, image); its actions go to the cart. */
class CartResHeaderVR(listener: CartResHeaderListener) :
    CartActionRowRenderer<CartResHeaderVR.Data>(Data::class.java, listener::onActionClicked) {
    data class Data(override val row: CartRow) : CartActionRow
}
