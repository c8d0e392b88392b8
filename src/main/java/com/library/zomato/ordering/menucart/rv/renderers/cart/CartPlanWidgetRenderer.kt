package com.library.zomato.ordering.menucart.rv.renderers.cart

import com.library.zomato.ordering.menucart.views.CartPlanWidgetListener

/** A membership plan widget of the cart; its button's action goes to the cart. */
class CartPlanWidgetRenderer(listener: CartPlanWidgetListener) :
    CartActionRowRenderer<CartPlanWidgetRenderer.Data>(Data::class.java, listener::onActionClicked) {
    data class Data(override val row: CartRow) : CartActionRow
}
