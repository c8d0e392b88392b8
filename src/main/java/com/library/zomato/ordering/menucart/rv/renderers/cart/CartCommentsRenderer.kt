package com.library.zomato.ordering.menucart.rv.renderers.cart

import com.library.zomato.ordering.menucart.views.CartCommentListener

/** The cart's instructions/comments row; a tap runs its action (e.g. opens the comment sheet). */
class CartCommentsRenderer(listener: CartCommentListener) :
    CartActionRowRenderer<CartCommentsRenderer.Data>(Data::class.java, listener::onActionClicked) {
    data class Data(override val row: CartRow) : CartActionRow
}
