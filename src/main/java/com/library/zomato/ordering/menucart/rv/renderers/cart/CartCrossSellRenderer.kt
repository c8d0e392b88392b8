package com.library.zomato.ordering.menucart.rv.renderers.cart

import com.library.zomato.ordering.menucart.views.CartCrossSellListener

/**
 * A cross-sell suggestion of the cart (another restaurant's or category's item); its actions go to
 * [listener]. [spanCount] is how many suggestions one screen width holds.
 */
class CartCrossSellRenderer(listener: CartCrossSellListener, val spanCount: Int = 1) :
    CartActionRowRenderer<CartCrossSellRenderer.Data>(Data::class.java, listener::onActionClicked) {
    data class Data(override val row: CartRow) : CartActionRow
}
