package com.library.zomato.ordering.menucart.rv.renderers.cart

import com.library.zomato.ordering.menucart.views.CartOffersListener

/** The cart's offers row; a tap runs its action (e.g. opens the offers). */
class CartOffersRenderer(listener: CartOffersListener) :
    CartActionRowRenderer<CartOffersRenderer.Data>(Data::class.java, listener::onActionClicked) {
    data class Data(override val row: CartRow) : CartActionRow
}
