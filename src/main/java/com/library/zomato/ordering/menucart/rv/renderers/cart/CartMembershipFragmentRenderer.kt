package com.library.zomato.ordering.menucart.rv.renderers.cart

import com.library.zomato.ordering.menucart.views.CartMembershipListener

/**
 * A membership row of the cart or of the menu ([isCartPage] tells which page shows it); its
 * actions go to [listener].
 */
class CartMembershipFragmentRenderer(listener: CartMembershipListener, val isCartPage: Boolean = false) :
    CartActionRowRenderer<CartMembershipFragmentRenderer.Data>(Data::class.java, listener::onActionClicked) {
    data class Data(override val row: CartRow) : CartActionRow
}
