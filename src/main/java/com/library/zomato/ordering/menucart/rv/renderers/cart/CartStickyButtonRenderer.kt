package com.library.zomato.ordering.menucart.rv.renderers.cart

import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartBottomButtonVH

/**
 * The cart's sticky bottom button row ([Data]); the button's action goes to [listener] as the
 * bottom right button.
 */
class CartStickyButtonRenderer(listener: CartBottomButtonVH.Listener?) :
    CartActionRowRenderer<CartStickyButtonRenderer.Data>(Data::class.java, listener?.let { l -> { l.onBottomRightButtonClicked(it) } }) {
    data class Data(override val row: CartRow) : CartActionRow
}
