package com.library.zomato.ordering.menucart.rv.renderers.cart

import com.library.zomato.ordering.menucart.views.CartDeliveryTipListener

/** The cart's delivery-partner tip section header; its actions go to the cart. */
class CartDeliveryTipsRenderer(listener: CartDeliveryTipListener) :
    CartActionRowRenderer<CartDeliveryTipsRenderer.Data>(Data::class.java, listener::onActionClicked) {
    data class Data(override val row: CartRow) : CartActionRow
}
