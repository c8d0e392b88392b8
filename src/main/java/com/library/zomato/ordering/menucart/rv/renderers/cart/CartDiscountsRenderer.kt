package com.library.zomato.ordering.menucart.rv.renderers.cart

import com.library.zomato.ordering.menucart.views.CartDiscountListener

/** A discount line of the cart; its action goes to the cart. */
class CartDiscountsRenderer(listener: CartDiscountListener) :
    CartActionRowRenderer<CartDiscountsRenderer.Data>(Data::class.java, listener::onActionClicked) {
    data class Data(override val row: CartRow) : CartActionRow
}
